package com.qz.video.activity.list;

import android.content.Intent;
import android.widget.ArrayAdapter;

import com.gartelor.tree.databinding.ActivityLiveTopicSetBinding;
import com.github.mzule.activityrouter.annotation.Router;
import com.talteren.bridge.activity.BaseActivity;
import com.talteren.network.jetpackmvvm.BaseViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks the topic of a live from the titles handed in ("extra_key_classify_titles" as an array or
 * "extra_key_classify_titles_list" as a list); the tapped one's index goes back in
 * "extra_key_selected_topic_index".
 */
@Router("user/LiveTopicSetActivity")
public class LiveTopicSetActivity extends BaseActivity<BaseViewModel, ActivityLiveTopicSetBinding> {

    @Override
    public void initView() {
        List<String> titles = new ArrayList<>();
        String[] array = getIntent().getStringArrayExtra("extra_key_classify_titles");
        if (array != null) {
            titles.addAll(Arrays.asList(array));
        } else if (getIntent().getStringArrayListExtra("extra_key_classify_titles_list") != null) {
            titles.addAll(getIntent().getStringArrayListExtra("extra_key_classify_titles_list"));
        }
        getBinding().liveTopicGv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        getBinding().liveTopicGv.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("extra_key_selected_topic_index", position));
            finish();
        });
    }
}

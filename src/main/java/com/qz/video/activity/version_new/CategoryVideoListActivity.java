package com.qz.video.activity.version_new;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qz.video.base.BaseActivity;
import com.qz.video.fragment.CategoryVideoListFragment;

/**
 * The videos of one topic (category): the topic id ("extra_topic_id"), whether live or past
 * videos are listed ("extra_topic_live") and the title ("extra_topic_title"), shown by
 * {@link CategoryVideoListFragment}.
 */
public class CategoryVideoListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("extra_topic_title");
        if (!TextUtils.isEmpty(title)) setTitle(title);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        long topicId = getIntent().getLongExtra("extra_topic_id", 0L);
        int liveType = getIntent().getIntExtra("extra_topic_live", 1);
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), CategoryVideoListFragment.newInstance(topicId, liveType, 0))
                .commit();
    }
}

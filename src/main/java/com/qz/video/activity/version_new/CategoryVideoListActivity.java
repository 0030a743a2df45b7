package com.qz.video.activity.version_new;

import android.os.Bundle;
import android.text.TextUtils;

import com.qz.video.base.BaseActivity;
import com.qz.video.fragment.CategoryVideoListFragment;
import com.rose.lily.R;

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
        // the plain title bar (back, the topic's title) over the list
        setContentView(R.layout.activity_load_fragment);
        initTitleBar();
        long topicId = getIntent().getLongExtra("extra_topic_id", 0L);
        int liveType = getIntent().getIntExtra("extra_topic_live", 1);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.real_content, CategoryVideoListFragment.newInstance(topicId, liveType, 0))
                .commit();
    }
}

package com.qz.video.mvp.qz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qz.video.base.BaseActivity;
import com.qz.video.mvp.qz.fragment.YZBTikTokFragment;

/**
 * The short videos of a list ("type"), or of one user ("userName"), played one per page from
 * the tapped one ("position"), by {@link YZBTikTokFragment}.
 */
public class YZBTikTokActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.widget_frame);
        setContentView(container);
        if (savedInstanceState != null) {
            return;
        }
        String type = getIntent().getStringExtra("type");
        int position = getIntent().getIntExtra("position", 0);
        String userName = getIntent().getStringExtra("userName");
        YZBTikTokFragment fragment = TextUtils.isEmpty(userName)
                ? YZBTikTokFragment.newInstance(type, position, null)
                : YZBTikTokFragment.newInstanceWithUserName(type, position, userName, null);
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
    }
}

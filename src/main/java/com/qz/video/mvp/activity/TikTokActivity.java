/*
 * The container is built in code with a generated id. That id is saved and reused on recreation,
 * so the fragment manager can put the restored TikTokFragment back into a view with the same id.
 * The fragment is created from the intent extras only on the first start.
 */
package com.qz.video.mvp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.qz.video.base.BaseActivity;
import com.qz.video.mvp.fragment.TikTokFragment;

/**
 * The short videos of a list ("type"), or of one user ("userName"), played one per page from the
 * tapped one ("position"), by {@link TikTokFragment}.
 */
public class TikTokActivity extends BaseActivity {

    private static final String KEY_CONTAINER_ID = "containerId";

    private int mContainerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A new id is generated only when the saved state lacks the key.
        mContainerId = savedInstanceState != null
                ? savedInstanceState.getInt(KEY_CONTAINER_ID, View.generateViewId()) : View.generateViewId();
        container.setId(mContainerId);
        setContentView(container);
        if (savedInstanceState == null) {
            TikTokFragment fragment = TikTokFragment.newInstance(getIntent().getStringExtra("type"),
                    getIntent().getIntExtra("position", 0), getIntent().getStringExtra("userName"), null);
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, mContainerId);
    }
}

/*
 * Shows one image full-screen from the path passed in the launching intent under "key_path",
 * loading it with Glide and falling back to a placeholder picked by the channel flag. A back icon
 * closes the screen. onCreate only loads when path is already non-empty at that point.
 */
package com.qz.video.chat_new.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qz.video.base.BaseActivity;
import com.qz.video.utils.ChannelFlags;
import com.rose.lily.R;

public class ChatDisplayImageActivity extends BaseActivity {

    @BindView(R.id.iv_content)
    ImageView mIvContent;
    @BindView(R.id.status_view)
    View mStatusView;
    private String path = "";

    @Override
    protected void loadIntentData() {
        super.loadIntentData();
        // getStringExtra returns null when the extra is absent; TextUtils.isEmpty treats null as
        // empty, so nothing is loaded in that case.
        path = getIntent().getStringExtra("key_path");
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_display_image_layout);
        setStatusHeight(mStatusView);
        // Glide refuses to start a load for a destroyed activity, so the isDestroyed check avoids
        // that exception.
        if(!TextUtils.isEmpty(path)) {
            if(!isDestroyed()) {
                // The flavor only changes the error drawable, which is shown only if the load
                // fails.
                if(ChannelFlags.isAlternateFlavor()) {
                    Glide.with(this).load(path).error(R.mipmap.ys_default_profile).into(mIvContent);
                }else {
                    Glide.with(this).load(path).error(R.mipmap.zj_head_n_img).into(mIvContent);
                }
            }
        }
    }

    @Override
    @OnClick(R.id.icon_back)
    public void onViewClick(View v) {
        if(R.id.icon_back == v.getId()) {
            finish();
        }
    }
}

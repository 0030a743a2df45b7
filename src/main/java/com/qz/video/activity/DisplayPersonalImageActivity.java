package com.qz.video.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.qz.video.base.BaseActivity;
import com.qz.video.view_new.media2.IjkVideoView;
import com.talteren.network.bean.PersonalImageEntity;

/**
 * Plays a video full screen, again and again until closed: the video of a trend ("video_url")
 * or of a personal show ({@link #EXTRA_IMAGE}, whose owner is {@link #EXTRA_NAME}). A tap closes
 * the screen.
 */
public class DisplayPersonalImageActivity extends BaseActivity {
    public static final String EXTRA_IMAGE = "extra_personal_image";
    public static final String EXTRA_NAME = "extra_personal_name";

    private IjkVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("video_url");
        if (TextUtils.isEmpty(url)) {
            PersonalImageEntity image = (PersonalImageEntity) getIntent().getSerializableExtra(EXTRA_IMAGE);
            url = image != null ? image.getPlayUrl() : null;
        }
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        videoView = new IjkVideoView(this);
        videoView.setBackgroundColor(Color.BLACK);
        videoView.setOnClickListener(v -> finish());
        videoView.setOnCompletionListener(mp -> videoView.start());
        setContentView(videoView);
        videoView.setVideoPath(url);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) videoView.resume();
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) videoView.stopPlayback();
        super.onDestroy();
    }
}

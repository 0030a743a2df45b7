package com.qz.video.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.qz.video.base.BaseActivity;
import com.rose.lily.R;

/** The app's introduction, opened from the About page. */
public class AboutYizhiboActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_text);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.about_app_title);
        ((TextView) findViewById(R.id.tv_about_text)).setText(R.string.about_app_text);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
    }
}

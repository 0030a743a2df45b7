package com.qz.video.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvedor.sdk.network.session.UserSession;
import com.qz.video.base.BaseActivity;
import com.talteren.bridge.dialog.agentweb.EVWebView;

import kotlin.Unit;

/**
 * The app's web page screen: loads the page of extra_key_url full screen, under a toolbar that shows
 * extra_title until the page sends its own title.
 */
public class WebViewActivity extends BaseActivity {

    private EVWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("extra_key_url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView = new EVWebView(this, null);
        webView.setHeightPercent(1f);
        setContentView(webView);
        webView.getCustomToolBar().setTitle(getIntent().getStringExtra("extra_title"), Color.BLACK);
        webView.getCustomToolBar().setOnLeftButtonClickListener(() -> {
            finish();
            return Unit.INSTANCE;
        });
        // the page learns who is signed in from its sessionid, as the app's web dialog adds it
        String session = getIntent().hasExtra("extra_key_session_id") ? getIntent().getStringExtra("extra_key_session_id") : UserSession.sessionId();
        if (!TextUtils.isEmpty(session) && !url.contains("sessionid=")) url += (url.contains("?") ? "&" : "?") + "sessionid=" + session;
        webView.load(this, url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) webView.resumeWeb();
    }

    @Override
    protected void onPause() {
        if (webView != null) webView.pauseWeb();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) webView.destroyWeb();
        super.onDestroy();
    }
}

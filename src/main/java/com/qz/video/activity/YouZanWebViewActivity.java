/*
 * Takes a URL and a title from the launching intent, appends the session token and the URL-encoded
 * user name as query parameters, and sets the activity title. The finished URL stays in the url
 * field.
 */
package com.qz.video.activity;

import android.net.Uri;
import android.os.Bundle;

import com.talteren.bridge.utils.AppLocalConfig;
import com.qz.video.app.YZBApplication;
import com.qz.video.base.BaseActivity;
import com.rose.lily.R;

public class YouZanWebViewActivity extends BaseActivity {

    private String url = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youzan_webview);
        url = getIntent().getStringExtra("extra_key_url");
        title = getIntent().getStringExtra("extra_title");
        // A URL that already holds "?" gets the parameters after "&", otherwise after "?". For
        // example, "a?x=1" becomes "a?x=1&sessionid=…".
        if (url.contains("?")) {
            url = url + "&sessionid=" + AppLocalConfig.getToken() + "&name=" + Uri.encode(YZBApplication.getUserInfo().getName());
        } else {
            url = url + "?sessionid=" + AppLocalConfig.getToken() + "&name=" + Uri.encode(YZBApplication.getUserInfo().getName());
        }
        setTitle(title);
    }
}

package com.qz.video.activity_new.activity.settings;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qz.video.activity.AboutYizhiboActivity;
import com.qz.video.activity.CopyrightActivity;
import com.qz.video.activity.TextActivity;
import com.qz.video.activity.WebViewActivity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.dialog.AgreementDialogs;
import com.qz.video.utils.EventTracker;
import com.brivatix.common.util.LogUtils;
import app.chat.invite.AppPreferences;
import com.rose.lily.R;

public abstract class BaseAboutUsActivity extends BaseInjectActivity {

    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    @BindView(R.id.fl_about)
    View fl_about;
    @BindView(R.id.fl_about_account)
    View fl_about_account;
    @BindView(R.id.iv_copyright)
    View fl_copyright;

    /**
     * Tap-window state for the logo listener: lastClickTime is when the current one-second window
     * began (0 when no window is open), and clickCount counts the taps inside it.
     */
    long lastClickTime = 0;
    int clickCount = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @OnClick({R.id.iv_common_back, R.id.iv_user_agreement, R.id.iv_copyright, R.id.iv_privacy, R.id.fl_about,R.id.fl_about_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_user_agreement:
                // The text screen receives type 0 and a title, while the account row below passes
                // a URL read from app preferences under key_param_free_user_info_us_url.
                Intent textIntent = new Intent(this, TextActivity.class);
                textIntent.putExtra("extra_type", 0);
                textIntent.putExtra("extra_title", getString(R.string.msg_login_user_agreement));
                startActivity(textIntent);
                break;
            case R.id.iv_privacy:
                AgreementDialogs.showPrivacyDialog(this, false);
                break;
            case R.id.iv_copyright:
                EventTracker.trackEvent("about_copyright");
                Intent copyrightIntent = new Intent(getApplicationContext(), CopyrightActivity.class);
                startActivity(copyrightIntent);
                break;
            case R.id.fl_about:
                EventTracker.trackEvent("about_us");
                Intent aboutIntent = new Intent(getApplicationContext(), AboutYizhiboActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.fl_about_account:
                Intent webViewIntent=new Intent(this, WebViewActivity.class);
                webViewIntent.putExtra("extra_title",getString(R.string.seizure_account));
                webViewIntent.putExtra("extra_key_url", AppPreferences.getInstance(this).getString("key_param_free_user_info_us_url"));
                startActivity(webViewIntent);
                break;
        }
    }

    /**
     * Each is read once in initViews; false sets the matching row to GONE, so it takes no space in
     * the layout.
     */
    public abstract boolean isCopyrightVisible();
    public abstract boolean isAboutVisible();

    public abstract boolean isAccountVisible();

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        String versionStr = "6.0.6.0318";

        // Prefixes the fixed version literal with V; the empty-string concatenation leaves the
        // text unchanged.
        tvAboutVersion.setText("" + String.format("V%s", versionStr));
        // Title and heading are both the about_us string followed directly by the app name, with
        // no separator.
        tvCommonTitle.setText(String.format("%s%s", getString(R.string.about_us), getString(com.wang.avi.R.string.app_name)));
        tvAboutUs.setText(String.format("%s%s", getString(R.string.about_us), getString(com.wang.avi.R.string.app_name)));
        fl_about.setVisibility(isAboutVisible()?View.VISIBLE:View.GONE);
        fl_copyright.setVisibility(isCopyrightVisible()?View.VISIBLE:View.GONE);
        fl_about_account.setVisibility(isAccountVisible()?View.VISIBLE:View.GONE);
        // 1 秒内连续点击 logo 超过 5 次时打开调试开关
        findViewById(R.id.iv_app_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window starts at the first tap and does not slide. Taps 1 through 6 within
                // 1000 ms of the first raise clickCount to 6, and the sixth enables debug logging.
                // A tap 1000 ms or more after the window began resets both values without
                // counting, so the next tap opens a new window. Nothing here turns the flag off
                // again.
                if (lastClickTime == 0) {
                    lastClickTime = System.currentTimeMillis();
                }
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    clickCount++;
                    if (clickCount > 5) {
                        LogUtils.debugEnabled = true;
                    }
                } else {
                    clickCount = 0;
                    lastClickTime = 0;
                }
            }
        });
    }
}

/*
 * Guides the user through the steps needed before going live: binding a phone, passing identity
 * certification, and getting video approval. onCreate reads a LiveAuth from the intent, picks the
 * live or secret wording from the isSolo flag, and applyLiveAuthStatus chooses which step to draw.
 * Each step method sets the text, colour, background and click listener of the three step buttons.
 * Finishing the phone binding comes back through onActivityResult with request code 3. The
 * certification and video steps leave this screen by starting another activity and then finishing.
 */
package com.qz.video.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.talteren.bridge.utils.AppLocalConfig;
import com.qz.video.activity.BindPhoneActivity;
import com.qz.video.activity.WebViewActivity;
import com.qz.video.activity_new.UserCenterActivity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.bean.video2.LiveAuth;
import com.brivatix.common.util.LogUtils;
import com.rose.lily.R;

import app.chat.invite.AppPreferences;

public class AskForLiveActivity extends BaseInjectActivity {

    @BindView(R.id.ask_for_live_title)
    AppCompatTextView title;
    @BindView(R.id.ask_for_live_content)
    AppCompatTextView content;
    @BindView(R.id.ask_for_live_description)
    AppCompatTextView description;
    @BindView(R.id.ask_for_live_bind_phone)
    AppCompatTextView bindPhone;
    @BindView(R.id.ask_for_live_certification)
    AppCompatTextView certification;
    @BindView(R.id.ask_for_live_video)
    AppCompatTextView video;

    /**
     * Colours, drawables and strings are bound once and reused by every step method to show a
     * button as go, verifying, done, failed or not yet available.
     */
    @BindColor(R.color.color_9)
    int color_999999;
    @BindColor(R.color.ffb040)
    int color_ffb040;
    @BindColor(R.color.ff528c)
    int color_ff528c;

    /**
     * unClickableDrawable marks a step that cannot be started yet. The other four drawables go
     * with the go, verify, done and fail texts below.
     */
    @BindDrawable(R.drawable.shape_f3b0c6_solid_30)
    Drawable unClickableDrawable;
    @BindDrawable(R.drawable.shape_999999_stroke_30)
    Drawable doneDrawable;
    @BindDrawable(R.drawable.shape_ffb040_stroke_30)
    Drawable failDrawable;
    @BindDrawable(R.drawable.shape_ff528c_solid_30)
    Drawable goDrawable;
    @BindDrawable(R.drawable.shape_ff528c_stroke_30)
    Drawable verifyDrawable;

    @BindString(R.string.ask_for_live_button_status_go)
    String go;
    @BindString(R.string.ask_for_live_button_status_verify)
    String verify;
    @BindString(R.string.ask_for_live_button_status_done)
    String done;
    @BindString(R.string.ask_for_live_button_status_fail)
    String fail;

    /**
     * Comes from the intent. Judging by the texts the step methods assign, certification and
     * imageVideo use 0 for go, 1 for verify, 2 for done and 3 for fail, while bindPhone is checked
     * only for 0 and 2.
     */
    private LiveAuth authInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_for_live;
    }

    @Override
    protected void initViews() {
    }

    @OnClick(R.id.ask_for_live_back)
    public void back() {
        finish();
    }

    @Override
    protected void loadData() {

    }

    /**
     * 判断当前的申请步骤
     */
    private void applyLiveAuthStatus() {
        // A missing LiveAuth closes the screen. For any bindPhone value other than 0 or 2, the
        // buttons stay as the layout drew them.
        if (authInfo != null) {
            if(authInfo.bindPhone == 0) {
                applyBindPhoneStep();
            }else if(authInfo.bindPhone == 2) {
                updateCertificationState();
            }
        } else {
            finish();
        }
    }

    /**
     * 绑定手机的步骤
     */
    private void applyBindPhoneStep() {
        // All three buttons show the go text, but only phone binding gets the active background
        // and a listener. The two later steps get the unavailable background.
        bindPhone.setClickable(true);
        certification.setClickable(false);
        video.setClickable(false);

        bindPhone.setText(go);
        certification.setText(go);
        video.setText(go);

        bindPhone.setTextColor(Color.WHITE);
        certification.setTextColor(Color.WHITE);
        video.setTextColor(Color.WHITE);

        bindPhone.setBackground(goDrawable);
        certification.setBackground(unClickableDrawable);
        video.setBackground(unClickableDrawable);

        certification.setOnClickListener(null);
        video.setOnClickListener(null);

        bindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(AskForLiveActivity.this, BindPhoneActivity.class);
                // Request code 3 is the value onActivityResult matches to move on to
                // certification.
                startActivityForResult(intent, 3);
            }
        });
    }
    /**
     * 打开身份认证的页面
     */
    private void openCertificationPage() {
        Intent intent = new Intent(this, WebViewActivity.class);

        // The certification URL is read from app preferences under this key and passed to the web
        // view with type 14 and the certification title.
        String certification_url = AppPreferences.getInstance(getApplicationContext()).getString("key_param_certifacation_url");
        String url = AppPreferences.getInstance(getApplicationContext()).getString("key_param_certifacation_url");
        intent.putExtra("extra_key_url", url);
        intent.putExtra("extra_key_type", 14);
        intent.putExtra("extra_title",
                AskForLiveActivity.this.getString(R.string.attestation_name));
        startActivity(intent);


        // This screen closes once the page opens, so its step buttons are not redrawn here after
        // certification.
        finish();
    }
    /**
     * 打开视频相关页面
     */
    private void openUserCenter() {
        // The current account is passed as the user id, with show_video set to true.
        String userNumber = AppLocalConfig.getAccount();
        LogUtils.i("ask_for_live_", "userNumber --> " + userNumber);
        final Intent intent = new Intent(this, UserCenterActivity.class);
        intent.putExtra("show_video", true);
        intent.putExtra("extra_user_id", userNumber);
        startActivity(intent);
        finish();
    }


    /**
     * 手机绑定完成，进入身份认证的步骤
     */
    private void applyCertificationStep() {
        // Marks the phone step done, makes certification active and keeps video unavailable. This
        // is the same look updateCertificationState gives for certification status 0.
        bindPhone.setClickable(false);
        certification.setClickable(true);
        video.setClickable(false);

        bindPhone.setText(done);
        certification.setText(go);
        video.setText(go);

        bindPhone.setTextColor(color_999999);
        certification.setTextColor(Color.WHITE);
        video.setTextColor(Color.WHITE);

        bindPhone.setBackground(doneDrawable);
        certification.setBackground(goDrawable);
        video.setBackground(unClickableDrawable);

        bindPhone.setOnClickListener(null);
        certification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCertificationPage();
            }
        });
        video.setOnClickListener(null);
    }
    /**
     * 申请开放视频
     */
    private void applyVideoStep() {
        // Runs only after certification reaches 2. Values 0 and 3 get a listener that opens the
        // user center. Value 1 uses the verify style but also keeps that listener. Value 2 is done
        // and has no listener. Any other value leaves the video button as updateCertificationState
        // drew it.
        if(authInfo.imageVideo == 0) {
            video.setText(go);
            video.setClickable(true);
            video.setTextColor(Color.WHITE);
            video.setBackground(goDrawable);
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserCenter();
                }
            });
        }else if(authInfo.imageVideo == 1) {
            video.setText(verify);
            video.setClickable(false);
            video.setTextColor(color_ff528c);
            video.setBackground(verifyDrawable);
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserCenter();
                }
            });
        }else if(authInfo.imageVideo == 2) {
            video.setText(done);
            video.setClickable(false);
            video.setTextColor(color_999999);
            video.setBackground(doneDrawable);
            video.setOnClickListener(null);
        }else if(authInfo.imageVideo == 3) {
            video.setText(fail);
            video.setClickable(true);
            video.setTextColor(color_ffb040);
            video.setBackground(failDrawable);
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserCenter();
                }
            });
        }
    }

    /**
     * 更新认证的状态
     */
    private void updateCertificationState() {
        // Runs when the phone is already bound. The phone button is marked done and video starts
        // as unavailable, then the certification status decides the rest. Only status 2 goes on to
        // draw the video step. For example, certification 2 with imageVideo 3 ends with phone and
        // certification done and video showing fail with a listener.
        bindPhone.setClickable(false);
        bindPhone.setTextColor(color_999999);
        bindPhone.setText(done);
        bindPhone.setBackground(doneDrawable);
        bindPhone.setOnClickListener(null);

        video.setText(go);
        video.setClickable(false);
        video.setTextColor(Color.WHITE);
        video.setBackground(unClickableDrawable);
        video.setOnClickListener(null);

        // Values outside 0 to 3 leave the certification button as the layout drew it.
        final int status = authInfo.certification;
        if(status == 0) {
            certification.setClickable(true);
            certification.setTextColor(Color.WHITE);
            certification.setText(go);
            certification.setBackground(goDrawable);
            certification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCertificationPage();
                }
            });
        } else if(status == 1) {
            certification.setClickable(true);
            certification.setText(verify);
            certification.setBackground(verifyDrawable);
            certification.setTextColor(color_ff528c);
            certification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCertificationPage();
                }
            });
        } else if(status == 2) {
            certification.setClickable(false);
            certification.setText(done);
            certification.setBackground(doneDrawable);
            certification.setTextColor(color_999999);
            certification.setOnClickListener(null);

            applyVideoStep();
        } else if(status == 3) {
            certification.setClickable(true);
            certification.setText(fail);
            certification.setBackground(failDrawable);
            certification.setTextColor(color_ffb040);
            certification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCertificationPage();
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. For request 3, a non-empty extra_user_phone moves
        // to the certification step, while an empty one leaves the phone step as it was.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    final String phone = data.getStringExtra("extra_user_phone");
                    if(!TextUtils.isEmpty(phone)) {
                        applyCertificationStep();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The text views are used right after this call, so they must already be bound by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        // Read before applyLiveAuthStatus, which finishes the activity if this extra is missing.
        authInfo = (LiveAuth) getIntent().getSerializableExtra("liveAuth");
        // isSolo changes only the title, content and description texts; the step logic stays the
        // same.
        if(getIntent().getBooleanExtra("isSolo", false)) {
            title.setText(R.string.ask_for_secret_title);
            content.setText(R.string.ask_for_secret_permission);
            description.setText(R.string.ask_for_secret_permission_description);
        } else {
            title.setText(R.string.ask_for_live_title);
            content.setText(R.string.ask_for_live_permission);
            description.setText(R.string.ask_for_live_permission_description);
        }
        applyLiveAuthStatus();
    }
}

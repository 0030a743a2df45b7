/*
 * Runs the shared login screen. When created it ends the previous session, then hosts a selector
 * fragment in R.id.container, and showFragment swaps further login pages in over it. It starts the
 * three social sign-ins, guest login and the AliAuthPresenter phone flow. Social auth hands a
 * Bundle to handleSnsLogin, which builds the auth.* request map for userLoginNew; a failure with
 * code 19300 moves on to phone binding. Completion arrives as a LoginSuccessEvent on EventBus,
 * which is registered in initViews and unregistered in onDestroy; onEventMessage then opens the
 * home tab or finishes, and finishOnStop closes the screen in onStop.
 */
package com.qz.video.activity_new;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.lorvedor.module.livestudio.util.LoginRedirectKt;
import com.lorvedor.sdk.im.EVIMClient;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.LoginEntity;
import com.renrovia.window.FloatWindowController;
import com.qz.flavor.activity.HomeTabActivity;
import com.qz.video.activity.TextActivity;
import com.qz.video.activity.account.aliauth.AliAuthPresenter;
import com.qz.video.activity.account.aliauth.LoginView;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.activity_new.utils.LoginUtilsKt;
import com.qz.video.app.YZBApplication;
import com.qz.video.dialog.AgreementDialogs;
import com.qz.video.fragment.login.LoginTypeSelectorFragment;
import com.qz.video.live.solo.SoloLiveManager;
import com.qz.video.mvp.activity.BindingTelFromLoginActivity;
import com.qz.video.mvp.activity.LoginByVerificationCodeActivity;
import com.qz.video.mvp.event.LoginSuccessEvent;
import com.qz.video.push.PushHelper;
import com.qz.video.utils.ActivityUtils;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.DialogUtils;
import com.qz.video.utils.EventTracker;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.thread.ThreadPoolUtilsKt;
import com.rose.lily.R;

import lib.common.sdk.listener.AuthListener;
import sdk.platform.auth.qq.QqAuthHelper;
import sdk.platform.auth.weixin.WeixinAuthHelper;
import sdk.platform.auth.weibo.WeiboAuthHelper;
import app.chat.invite.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract base for the login screens. Subclasses supply onLoginModeChanged and refreshLoginState.
 * The screen drives QQ, Weibo and Weixin auth, guest login and the phone-number flow from
 * AliAuthPresenter.
 */
public abstract class BaseLoginActivity extends BaseInjectActivity implements View.OnClickListener, LoginView {
    /**
     * Set in initViews and read in loadData, so loadData depends on initViews having run first.
     */
    private AppPreferences appPreferences;
    /**
     * The three auth helpers are created only when their button is clicked, so each may still be
     * null in onDestroy, which checks before releasing.
     */
    private QqAuthHelper qqAuth;
    private WeixinAuthHelper weixinAuth;
    private WeiboAuthHelper weiboAuth;
    /**
     * Set by onEventMessage after a successful login; onStop then finishes the activity once the
     * next screen covers it.
     */
    private boolean finishOnStop;
    /**
     * Created in loadData with tabId and released in onDestroy.
     */
    private AliAuthPresenter aliAuthPresenter;
    @BindView(R.id.iv_loginWeixin)
    protected ImageView iv_loginWeixin;
    @BindView(R.id.iv_loginQQ)
    protected ImageView iv_loginQQ;
    @BindView(R.id.iv_loginWeibo)
    ImageView iv_loginWeiBo;
    @BindView(R.id.server_choice_sp)
    Spinner server_choice_sp;
    @BindView(R.id.tv_bottomTip)
    TextView tv_bottomTip;
    @BindView(R.id.check)
    AppCompatCheckBox checkAgree;
    @BindView(R.id.iv_pop_stack)
    ImageView ivPopBack;
    @BindView(R.id.tv_login_title)
    TextView tv_login_title;
    @BindView(R.id.sns_login_buttons_ll)
    View sns_login_buttons_ll;
    @BindView(R.id.iv_tourist_login_back)
    View iv_tourist_login_back;

    /**
     * Taken from LoginRedirectKt.isGuestLogin in onCreate; guest mode uses the separate guest back
     * view and posts a change on the live data bus after login.
     */
    public boolean isGuest = false;
    /**
     * Tab to open, read from the extra_tab_id intent extra; -1 makes onEventMessage finish instead
     * of starting HomeTabActivity.
     */
    public int tabId = R.id.tab_main_page;
    private boolean pendingAgreementCheck = true;

    /**
     * A failure while clearing is only logged, so loadData goes on to build the presenter.
     */
    private void clearCache() {
        try {
            ActivityUtils.clearCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyAgreementText(TextView textView) {
        try {
            setAgreementText(textView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed to the selector fragment as its title callback; it returns Unit to satisfy the Kotlin
     * function type.
     */
    private Unit updateTitle(String title) {
        tv_login_title.setText(title);
        return Unit.INSTANCE;
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Only non-guest screens get the full-screen theme; applyDefaultTheme is cleared in both
        // cases.
        if (!isGuest){
            setTheme(R.style.Fullscreen);
        }

        applyDefaultTheme = false;
    }

    /**
     * Both this and dismissLoading are LoginView hooks and do the same dismissal.
     */
    @Override
    public void hideLoadingDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading_data, false, true);
    }

    /** One-key login failed: the user signs in with an SMS code instead. */
    @Override
    public void showError() {
        startActivity(new Intent(this, LoginByVerificationCodeActivity.class));
    }

    /**
     * Always true here; subclasses may override it.
     */
    public boolean shouldShowBottomTip() {
        return true;
    }

    public abstract void onLoginModeChanged(boolean isID);

    public abstract void refreshLoginState();

    /**
     * Replaces the container content and pushes it on the back stack so the back arrow can pop it.
     * Null is ignored. A fragment whose class simple name matches the one already shown is not
     * added again, so the same page never stacks on itself.
     */
    public void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.container);
        if (existing != null && TextUtils.equals(fragment.getClass().getSimpleName(), existing.getClass().getSimpleName())) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
        updateBackButton();
    }

    /**
     * Shows the normal back arrow; in guest mode it hides it again and shows the guest back view,
     * so only one of the two is visible.
     */
    public void updateBackButton() {
        if (ivPopBack.getVisibility() != View.VISIBLE) {
            ivPopBack.setVisibility(View.VISIBLE);
        }
        if (isGuest) {
            ivPopBack.setVisibility(View.GONE);
            iv_tourist_login_back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The views every login layout shares: the server switch is for test builds only, and the
     * back arrows show once a login page is opened over the selector (updateBackButton).
     */
    private void initBaseViews() {
        server_choice_sp.setVisibility(View.GONE);
        ivPopBack.setVisibility(View.GONE);
        iv_tourist_login_back.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroy; without it onEventMessage never receives
        // LoginSuccessEvent.
        EventBus.getDefault().register(this);
        initBaseViews();
        // login entries without a configured app id are hidden
        if (TextUtils.isEmpty("")) {
            iv_loginQQ.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty("")) {
            iv_loginWeiBo.setVisibility(View.GONE);
        }
        iv_loginWeixin.setVisibility(View.GONE);
        appPreferences = AppPreferences.with(mActivity);
        SoloLiveManager.getInstance().stopHeartbeat();
        iv_loginWeixin.setOnClickListener(this);
        iv_loginWeiBo.setOnClickListener(this);
        iv_loginQQ.setOnClickListener(this);
        ivPopBack.setOnClickListener(this);
        iv_tourist_login_back.setOnClickListener(this);
        findViewById(R.id.tv_tourist_login).setOnClickListener(this);
        // The selector is committed without addToBackStack, so it is the root page: back presses
        // pop down to it and stop there.
        LoginTypeSelectorFragment fragment = LoginTypeSelectorFragment.newInstance(title -> updateTitle(title));
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    protected void loadData() {
        applyAgreementText(tv_bottomTip);
        clearCache();
        // The presenter receives this activity, which implements LoginView, so its results come
        // back through showLoading, dismissLoading, hideLoadingDialog and showError.
        aliAuthPresenter = new AliAuthPresenter(this, this, tabId);
        aliAuthPresenter.initAuthHelper();

        // The flag is written before the dialog appears, so the push tip is offered only once even
        // if the user leaves the screen with it open.
        boolean firstShow = appPreferences.getBoolean("key_have_show_push_tip", false);
        if (!firstShow) {
            appPreferences.putBoolean("key_have_show_push_tip", true);
            showPushTipDialog();
        }

        // Resets these six tip flags to false every time the login screen loads.
        appPreferences.putBoolean("key_show_live_tip", false);
        appPreferences.putBoolean("key_show_head_tip", false);
        appPreferences.putBoolean("key_show_guard_tip", false);
        appPreferences.putBoolean("key_show_focus_tip", false);
        appPreferences.putBoolean("key_show_share_tip", false);
        appPreferences.putBoolean("key_show_gift_tip", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only startWeiboLogin sets this extra. It is cleared before forwarding so that later
        // results from other screens are not passed to the Weibo SSO handler.
        if (getIntent().getBooleanExtra("is_weibo_login", false)) {
            // for weibo sdk
            getIntent().putExtra("is_weibo_login", false);
            WeiboAuthHelper.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_loginQQ:
                startQqLogin();
                break;
            case R.id.iv_loginWeixin:
                startWeixinLogin();
                break;
            case R.id.iv_loginWeibo:
                startWeiboLogin();
                break;
            case R.id.iv_pop_stack:
            case R.id.iv_tourist_login_back:
                // Pops the top page if there is one, resets the title to the guest login title
                // string and hides both back views.
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0) fragmentManager.popBackStack();
                tv_login_title.setText(getString(R.string.login_by_tourist_title));
                ivPopBack.setVisibility(View.GONE);
                iv_tourist_login_back.setVisibility(View.GONE);
                break;
            case R.id.tv_tourist_login:
                // The loading dialog stays up until finishGuestLogin runs, one second after the
                // guest login callback.
                showLoading();
                LoginUtilsKt.guestLogin(this, (result, loginEntity, msg) -> {
                    return onGuestLoginResult(result, loginEntity, msg);
                });
                break;
        }
    }
    /**
     * Callback for userLoginNew: params is the auth Bundle from handleSnsLogin, success says
     * whether login worked, and the integer argument is a result code. Loading is dismissed either
     * way, and on success nothing else happens here.
     */
    private Unit onLoginResult(Bundle params, Boolean success, Integer loginEntity, LoginEntity msg) {
        dismissLoadingDialog();
        if (!success) {
            // For code 19300 the auth Bundle, with its "authtype", is forwarded under "data0" to
            // BindingTelFromLoginActivity with request code 12335.
            if (19300 == loginEntity) {
                // 绑定手机
                Intent intent = new Intent(BaseLoginActivity.this, BindingTelFromLoginActivity.class);
                intent.putExtra("data0", params);
                startActivityForResult(intent, 12335);
            } else {
                ToastUtils.showText(mActivity, getString(R.string.request_failed));
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Records GUEST as last_login_way regardless of the arguments, then schedules finishGuestLogin
     * after 1000 ms to hide the loading dialog.
     */
    private Unit onGuestLoginResult(Boolean success, Integer entity, LoginEntity params) {
        String lastLoginWay = "GUEST";
        AppPreferences.getInstance().putString("last_login_way", lastLoginWay);

        ThreadPoolUtilsKt.runDelayed(() -> finishGuestLogin(), 1000L);
        return Unit.INSTANCE;
    }


    /**
     * The helper is built inside try, so a failure while creating or starting it dismisses loading
     * and shows the QQ error toast instead of propagating.
     */
    private void startQqLogin() {
        EventTracker.onEvent("login_qq");
        showLoadingDialog(R.string.loading_data, false, true);
        try {
            qqAuth = new QqAuthHelper(YZBApplication.getInstance());
            qqAuth.login(mActivity, new AuthListener() {
                @Override
                public void onError() {
                    dismissLoadingDialog();
                    ToastUtils.showText(mActivity, getString(R.string.msg_sns_auth_failed, getString(R.string.qq)));
                }

                @Override
                public void onCancel() {
                    dismissLoadingDialog();
                }

                @Override
                public void onComplete(Bundle params) {
                    dismissLoadingDialog();
                    handleSnsLogin("QQ", params);
                }
            });
        } catch (Exception e) {
            dismissLoadingDialog();
            ToastUtils.showTextRes(mActivity, R.string.qq_login_error);
        }
    }

    /**
     * Turns a social auth result Bundle into the login request. Example: for authType "QQ" with
     * openid "o1", accesstoken "a1" and no refreshtoken, the map becomes auth.authType=QQ,
     * auth.token=o1, auth.accessToken=a1 and auth.refreshToken set to an empty string.
     */
    private void handleSnsLogin(String authType, Bundle params) {
        String nickName = params.getString("nickname");
        String avatar = params.getString("headimgurl");
        String sex = params.getString("sex");
        String openId = params.getString("openid");
        String unionId = params.getString("unionid");
        String refreshToken = params.getString("refreshtoken");
        String accessToken = params.getString("accesstoken");
        long expiresTime = params.getLong("expiresin");
        // All three callers pass one of these types, so a missing or empty access token always
        // stops here with the auth failure toast.
        if (("WEIXIN".equals(authType) || "SINA".equals(authType) || "QQ".equals(authType)) && TextUtils.isEmpty(accessToken)) {
            ToastUtils.showTextRes(mActivity, R.string.auth_fail);
            return;
        }

        // A null refresh token becomes empty so the request map never carries a null refresh
        // token.
        if (refreshToken == null) refreshToken = "";
        // Also stored in params, because onLoginResult forwards this Bundle to the phone-binding
        // screen.
        params.putString("authtype", authType);
        Map<String, String> data = new HashMap<>();
        data.put("auth.authType", authType);
        data.put("auth.token", openId);
        data.put("auth.accessToken", accessToken);
        data.put("auth.refreshToken", refreshToken);


        // Results go to onLoginResult together with params; the second callback ignores the user
        // info.
        LoginUtilsKt.userLoginNew(this, data, true, (result, loginEntity, msg) -> {
            return onLoginResult(params, result, loginEntity, msg);
        }, (userInfo) -> Unit.INSTANCE, null, false);


    }

    private void startWeiboLogin() {
        EventTracker.onEvent("login_weibo");
        showLoadingDialog(R.string.loading_data, false, true);
        // Marks a pending Weibo auth so onActivityResult forwards the SSO result to the handler.
        getIntent().putExtra("is_weibo_login", true);
        weiboAuth = new WeiboAuthHelper(this);
        weiboAuth.login(new AuthListener() {
            @Override
            public void onError() {
                dismissLoadingDialog();
                ToastUtils.showText(mActivity, getString(R.string.msg_sns_auth_failed, getString(R.string.weibo)));
            }

            @Override
            public void onCancel() {
                ToastUtils.showTextRes(mActivity, R.string.Has_been_cancelled);
                dismissLoadingDialog();
            }

            @Override
            public void onComplete(Bundle params) {
                dismissLoadingDialog();
                handleSnsLogin("SINA", params);
            }
        });
    }

    private void startWeixinLogin() {
        EventTracker.onEvent("login_weixin");
        showLoadingDialog(R.string.loading_data, false, true);
        weixinAuth = new WeixinAuthHelper(YZBApplication.getInstance());
        weixinAuth.login(new AuthListener() {
            @Override
            public void onError() {
                dismissLoadingDialog();
                ToastUtils.showText(mActivity, getString(R.string.msg_sns_auth_failed, getString(R.string.weixin)));
            }

            @Override
            public void onCancel() {
                ToastUtils.showTextRes(mActivity, R.string.Has_been_cancelled);
                dismissLoadingDialog();
            }

            @Override
            public void onComplete(Bundle params) {
                dismissLoadingDialog();
                handleSnsLogin("WEIXIN", params);
            }

        });
    }

    /**
     * Builds prompt + agreement + and + privacy notice as one string and places spans by offsets
     * counted back from the end. Example: lengths 10, 6, 1 and 6 give a total of 23; the agreement
     * spans cover 10 to 16 and the privacy span 17 to 23, end exclusive, so the "and" at 16 stays
     * plain.
     */
    private void setAgreementText(TextView textView) {
        try {
            String agreement = getString(R.string.msg_login_user_agreement_brackets);
            String privateNotice = getString(R.string.private_notice_with_bracket);
            String and = getString(R.string.and);
            String regexp = getString(R.string.msg_login_agreement) + agreement + and + privateNotice;
            SpannableString spannableString = new SpannableString(regexp);
            // Colours the agreement range white; the same range also gets a clickable span further
            // down.
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), regexp.length() - privateNotice.length() - and.length() - agreement.length(),
                    regexp.length() - privateNotice.length() - and.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new NoOpClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    super.onClick(widget);
                    AgreementDialogs.showPrivacyNotice(mActivity, false);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Link colour is color_9 in guest mode, otherwise white or volite depending on
                    // ChannelFlags.isWhiteStyle, always without underline; the agreement span
                    // below repeats this.
                    if (LoginRedirectKt.isGuestLogin(BaseLoginActivity.this)) {
                        ds.setColor(ContextCompat.getColor(mActivity,
                                 R.color.color_9));
                    } else {
                        ds.setColor(ContextCompat.getColor(mActivity,
                                 ChannelFlags.isWhiteStyle() ? R.color.white : R.color.volite));
                    }
                    ds.setUnderlineText(false);
                }
            }, regexp.length() - privateNotice.length(), regexp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new NoOpClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Opens TextActivity with extra_type 0 and the user agreement title as extras.
                    Intent intent = new Intent(BaseLoginActivity.this, TextActivity.class);
                    intent.putExtra("extra_type", 0);
                    intent.putExtra("extra_title", getString(R.string.msg_login_user_agreement));
                    startActivity(intent);
                    super.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    if (LoginRedirectKt.isGuestLogin(BaseLoginActivity.this)) {
                        ds.setColor(ContextCompat.getColor(mActivity,
                                R.color.color_9));
                    } else {
                        ds.setColor(ContextCompat.getColor(mActivity,
                                ChannelFlags.isWhiteStyle() ? R.color.white : R.color.volite));
                    }
                    ds.setUnderlineText(false);
                }
            }, regexp.length() - privateNotice.length() - and.length() - agreement.length(),
                    regexp.length() - privateNotice.length() - and.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A transparent highlight hides the tap flash, and LinkMovementMethod is what lets
            // taps on a ClickableSpan reach its onClick.
            textView.setHighlightColor(ContextCompat.getColor(mActivity, android.R.color.transparent));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Continue opens the system notification settings, and cancel stops push delivery through
     * JPushInterface; each button dismisses the dialog first.
     */
    private void showPushTipDialog() {
        Dialog dialog = DialogUtils.createPushTipDialog(this);
        dialog.findViewById(R.id.dialog_continue_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DialogUtils.openNotificationSettings(BaseLoginActivity.this);
            }
        });
        dialog.findViewById(R.id.dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                JPushInterface.stopPush(BaseLoginActivity.this);
            }
        });
    }

    /**
     * Scheduled by onGuestLoginResult; its only effect is hiding the loading dialog.
     */
    private Unit finishGuestLogin() {
        dismissLoading();
        return Unit.INSTANCE;
    }

    /**
     * Runs on each entry to the login screen. It reads guest mode and the target tab, then
     * disconnects the IM client, calls logout on the local config and closes the floating window.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        isGuest = LoginRedirectKt.isGuestLogin(this);
        tabId = getIntent().getIntExtra("extra_tab_id", R.id.tab_main_page);
        EVIMClient.getInstance().disconnect();
        AppLocalConfig.INSTANCE.logout();
        FloatWindowController.INSTANCE.closeFloatWindow();
    }

    @Override
    protected void onDestroy() {
        // Each helper is released only if its login button was used; the EventBus registration
        // from initViews is undone last.
        super.onDestroy();
        aliAuthPresenter.release();
        if (qqAuth != null)
            qqAuth.release();
        if (weixinAuth != null)
            weixinAuth.release();
        if (weiboAuth != null)
            weiboAuth.release();
        EventBus.getDefault().unregister(this);
    }

    //登录成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(LoginSuccessEvent eventMessage) {
        // Delivered on the main thread. A guest session first posts to USER_CHANGE_GUEST_LOGIN;
        // then tabId -1 finishes at once, and any other value starts HomeTabActivity and leaves
        // finishing to onStop through finishOnStop.
        if (isGuest)
            LiveDataBusX.getInstance().with("USER_CHANGE_GUEST_LOGIN", Object.class).postValue(new Object());
        if (tabId != -1) {
            startActivity(new Intent(mActivity, HomeTabActivity.class));

        } else {
            finish();
        }
        dismissLoadingDialog();
        PushHelper.INSTANCE.stopPush();
        finishOnStop = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing here rather than in onEventMessage keeps this screen alive until
        // HomeTabActivity has covered it.
        if (finishOnStop) {
            finish();
        }
    }

    /**
     * Span whose click does nothing; the agreement spans extend it and call super alongside their
     * own action.
     */
    public static class NoOpClickableSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
        }
    }

}

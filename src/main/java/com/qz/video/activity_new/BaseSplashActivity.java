/*
 * Runs the app's launch sequence as an abstract splash screen, and subclasses decide where a valid
 * or invalid session leads. Control passes through chained callbacks. On the first launch the
 * privacy dialog comes first. Then come the runtime permission request, a remote config load shown
 * with a progress bar, an update check and a server session check. An optional timed splash image
 * follows before navigateNext hands off and finishes the activity. The sessionValid flag is set
 * only by a successful session check, and it decides the final destination.
 */
package com.qz.video.activity_new;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.lorvedor.sdk.network.session.UserSession;
import com.lorvedor.sdk.network.zeus.callback.ConfigLoadListener;
import com.brivatix.common.util.Logger;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.SplashScreenEntity;
import com.google.gson.reflect.TypeToken;
import com.brivatix.common.util.KeyboardUtils;
import com.qz.video.activity.WebViewActivity;
import com.qz.video.app.AppInitializer;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.UpdateInfoEntity;
import com.qz.video.dialog.PrivacyConfirmDialog;
import com.qz.video.dialog.PrivacyPolicyDialog;
import com.qz.video.livedata.viewmodel.SplashModel;
import com.qz.video.livedata.viewmodel.login.LoginByVerificationCodeViewModel;
import com.qz.video.push.PushHelper;
import com.qz.video.utils.ActivityUtils;
import com.qz.video.utils.ChannelUtils;
import com.qz.video.utils.DateUtils;
import com.qz.video.utils.DialogUtils;
import com.qz.video.utils.EventTracker;
import com.brivatix.common.util.JsonUtils;
import com.brivatix.common.util.LogUtils;
import com.qz.video.utils.UpdateManager;
import com.qz.video.utils.UserDisplayHelper;
import com.qz.video.utils.permission.PermissionRequester;
import com.qz.video.utils.permission.PermissionResult;
import com.qz.video.utils.thread.BackgroundTaskRunner;
import com.rose.lily.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.chat.service.LotusApi;
import app.chat.invite.AppPreferences;
import lib.core.share.ShareManager;
import lib.sdk.init.SdkInitializer;
import sdk.network.host.config.UrlHost;

/**
 * View fields are filled by the generated binding in onCreate and set back to null by unbind in
 * onDestroy, which is why later callbacks null-check them.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progress_tip)
    AppCompatTextView progressTip;
    @BindView(R.id.splash_dynamic_rl)
    ConstraintLayout mRlDynamicLayout;
    @BindView(R.id.splash_screen_iv)
    ImageView mIvSplashScreen;
    @BindView(R.id.splash_timer_tv)
    TextView mTvSplashTime;
    @BindView(R.id.splash_jump_over_tv)
    TextView mTvSplashJumpOver;
    @BindView(R.id.fl_splash)
    View mFlSplash;
    /**
     * The two storage permissions share the storageGranted flag; the phone-state permission has
     * phoneStateGranted.
     */
    private static final String[] requiredPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Both flags start false and change only from requestEach results, so a result that is never
     * delivered leaves the flow stopped at the permission dialog.
     */
    private boolean storageGranted;
    private boolean phoneStateGranted;
    private Dialog permissionDialog;
    private PrivacyPolicyDialog privacyDialog;
    private PrivacyConfirmDialog confirmDialog;
    private Unbinder unbinder;
    private UpdateManager updateManager;
    /**
     * Held so the skip button and onDestroy can stop the countdown; without disposal its
     * onComplete would still call navigateNext.
     */
    Disposable countdownDisposable;
    /**
     * True only after the server session check succeeds; navigateNext reads it to choose between
     * onSessionValid and goToLogin.
     */
    private boolean sessionValid;
    private Disposable permissionDisposable;

    /**
     * Called by navigateNext when the session check succeeded, just before the activity finishes.
     */
    public abstract void onSessionValid();

    /**
     * Called by navigateNext in every other case, after the logged-out state has been recorded;
     * the activity finishes right after.
     */
    public abstract void goToLogin();

    /**
     * Only type 1 does anything: it opens a web page with the item's ad URL. The countdown keeps
     * running, so navigateNext still fires when it ends.
     */
    private void openAdPage(SplashScreenEntity item, View v) {
        if (item.getType() == 1) {// web view
            Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
            intent.putExtra("extra_key_type", 16);
            intent.putExtra("extra_title", " ");

            intent.putExtra("extra_key_url", item.getAd_url());
            startActivity(intent);
        }
    }

    private void startSplashFlow() {
        showSplashScreen();
    }

    /**
     * Shows at most one image, the first entry of the cached screen list. Some paths call
     * navigateNext at once: no JSON, an empty list, a null first item, a missing image view, a
     * time outside the range, or a failed image load. Otherwise navigateNext runs when the
     * countdown started after the image is ready ends.
     */
    private void showSplashScreen() {
        String json = AppPreferences.getInstance().getString("key_param_screen_list_json");
        LogUtils.d("Splash1Activity", json);
        if (TextUtils.isEmpty(json)) {
            navigateNext();
            return;
        }
        List<SplashScreenEntity> list = (List<SplashScreenEntity>) JsonUtils.fromJson(json, new TypeToken<List<SplashScreenEntity>>() {
        }.getType());
        if (list == null || list.isEmpty()) {
            navigateNext();
            return;
        }
        SplashScreenEntity item = list.get(0);
        if (item == null || mIvSplashScreen == null) {
            navigateNext();
            return;
        }
        // The click handler is attached before the time check, but it only matters once the image
        // is visible.
        mIvSplashScreen.setOnClickListener(v -> openAdPage(item, v));
        boolean inTime = DateUtils.isInTimeRange(item.getStart_time(), item.getEnd_time());
        if (inTime) {
            Glide.with(getApplicationContext()).load(item.getUrl()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onLoadFailed(@Nullable Drawable placeholder) {
                    super.onLoadFailed(placeholder);
                    if (mRlDynamicLayout != null) {
                        mRlDynamicLayout.setVisibility(View.GONE);
                    }
                    navigateNext();
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (mIvSplashScreen != null) {
                        mIvSplashScreen.setImageDrawable(resource);
                    }
                    if (mRlDynamicLayout != null) {
                        mRlDynamicLayout.setVisibility(View.VISIBLE);
                    }
                    // The item's duration is passed as seconds; startCountdown displays it and
                    // navigates when it reaches zero.
                    startCountdown(item.getDuration());
                }
            });
        } else {
            mRlDynamicLayout.setVisibility(View.GONE);
            navigateNext();
        }
    }

    /**
     * Names only the missing permissions: both missing gives the phone name then the storage name
     * joined by a comma, otherwise just the one.
     */
    private void showPermissionDialog() {
        if (storageGranted && phoneStateGranted) {
            return;
        }
        String permission;
        if (!storageGranted) {
            if (!phoneStateGranted) {
                permission = getString(R.string.permission_phone) + "," + getString(R.string.permission_storage);
            } else {
                permission = getString(R.string.permission_storage);
            }
        } else {
            permission = getString(R.string.permission_phone);
        }
        // A new dialog is built each time unless the current one is still on screen, in which case
        // that one is shown again.
        if (permissionDialog == null || !permissionDialog.isShowing()) {
            permissionDialog = DialogUtils.createPermissionDialog(this, String.format(getString(R.string.permission_desc), permission));
        }
        permissionDialog.show();
    }


    /**
     * Every path of the splash flow ends here, and finish() closes the splash whichever
     * destination was chosen.
     */
    private void navigateNext() {
        if (sessionValid) {
            onSessionValid();
        } else {
            // The logged-out state is recorded and the last login way cleared before goToLogin
            // runs.
            AppPreferences.getInstance().setLogout(true);
            AppPreferences.getInstance().putString("last_login_way", "");
            goToLogin();
        }

        finish();
    }

    // 账号密码自动登录
    private void loginWithSavedAccount() {
        //账号密码登录
        String username = UserSession.INSTANCE.getUserName();
        // Runs only after a successful session check, and only when both a user name and a
        // password are stored; either empty skips the reload.
        String password = UserSession.INSTANCE.getPassword();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return;
        }
        LoginByVerificationCodeViewModel.loadUserInfo(username, password, null, null);
    }

    /**
     * The dialog is created once and reused, so returning through the confirm dialog shows the
     * same instance.
     */
    private void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = new PrivacyPolicyDialog(this,
                    this::onPrivacyAgreed, this::onPrivacyRefused);
        }
        privacyDialog.show();
    }

    /**
     * Continues to checkSession when the check fails or finds no update. When an update is
     * offered, the flow waits for the dialog to report an action. A null updateManager, as after
     * onDestroy, stops the chain here.
     */
    private void checkUpdate() {
        if (updateManager == null) {
            return;
        }
        updateManager.checkUpdate(new UpdateManager.OnCheckListener() {
            @Override
            public void onCheckError() {
                checkSession();
            }

            @Override
            public void onCheckResult(UpdateInfoEntity updateInfoEntity) {
                // The time of every completed check is stored, whether or not an update was found.
                AppPreferences.getInstance().putLong("last_check_update_time", System.currentTimeMillis());
                if (updateInfoEntity != null && updateInfoEntity.getUpdate()) {
                    EventTracker.onEvent("update_show");
                } else {
                    checkSession();
                }
            }
        }, new UpdateManager.OnDialogActionListener() {
            @Override
            public void onAction(int updateType) {
                switch (updateType) {
                    // Code 4 only records the confirm event and does not call checkSession.
                    case 4:
                        EventTracker.onEvent("update_confirm");
                        break;
                    case 5:
                    // Codes 5 and 6 both count as ignoring. The session check resumes only for a
                    // non-forced update while the splash image layout is not on screen. The
                    // missing break falls into default, which does nothing.
                    case 6:
                        if (!updateManager.isForceUpdate() && !mRlDynamicLayout.isShown()) {
                            checkSession();
                        }
                        EventTracker.onEvent("update_ignore");
                    default:
                        break;
                }
            }
        });
    }

    private void requestPermissions() {
        // When the 48-hour window applies, the flow stops at the explanatory dialog. Otherwise
        // each permission is requested, and the stage continues in onComplete.
        PermissionRequester requester = new PermissionRequester(this);
        // 权限未全部授予且距上次请求不足 48 小时时，只提示而不再请求
        if (!this.hasAllPermissions() && System.currentTimeMillis() - AppPreferences.getInstance().getLong("key_last_request_permission_timestamp", 0) < 172800000) {
            showPermissionDialog();
            return;
        }
        requester.requestEach(requiredPermissions).subscribe(new Observer<PermissionResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The timestamp is written when the request starts, so the 48-hour window counts
                // from the prompt even if the user never answers it.
                AppPreferences.getInstance().putLong("key_last_request_permission_timestamp", System.currentTimeMillis());
                permissionDisposable = d;
            }

            @Override
            public void onNext(PermissionResult permissionResult) {
                if (permissionResult.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                    phoneStateGranted = permissionResult.granted;
                } else {
                    // Both storage results write this one flag, so it ends up holding whichever
                    // storage result arrives last.
                    storageGranted = permissionResult.granted;
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // The config load starts only when both flags are true; otherwise the dialog is
                // shown and nothing resumes from this callback.
                if (storageGranted && phoneStateGranted) {
                    loadAppConfig();
                } else {
                    showPermissionDialog();
                }
            }
        });
    }

    /**
     * Runs from loadAppConfig's success callback just before checkUpdate, so updateManager is
     * assigned before the update check reads it.
     */
    protected void initView() {
        setFullScreen();
        SdkInitializer.init(this);
        updateManager = UpdateManager.getInstance();
        if (mFlSplash != null) {
            if (!YZBApplication.getInstance().isProxyEnabled()) {
                mFlSplash.setVisibility(View.VISIBLE);
            } else {
                // With the proxy enabled, the splash frame is hidden but still takes up its space
                // in the layout.
                mFlSplash.setVisibility(View.INVISIBLE);
            }
        }
        // Keyboard setup runs off the main thread and uses only the application context.
        BackgroundTaskRunner.getInstance().execute(this::initKeyboardUtils);
        ShareManager.getInstance().init("YOUR_WECHAT_APP_ID", "", "", "YOUR_WECHAT_APP_SECRET");
        UserDisplayHelper.init(getApplicationContext());
        initUmeng();
    }

    /**
     * Returns the intent to start for a deep link, or sourceIntent unchanged. Only links whose
     * host equals the package name are handled. For /live/watch with a vid, the room is entered at
     * once and sourceIntent is still returned. For /user/mainpage, userNumber=42 gives a
     * UserCenterActivity intent carrying 42 as extra_user_id. For /webview, the url opens only if
     * UrlHost accepts it.
     */
    public Intent resolveDeepLink(Intent sourceIntent, Uri uri) {
        String host = uri.getHost();
        String path = uri.getPath();
        String vid = uri.getQueryParameter("vid");
        String userNumber = uri.getQueryParameter("userNumber");
        String url = uri.getQueryParameter("url");
        String realUrl = "";
        try {
            realUrl = url;
        } catch (Throwable e) {
        }
        Intent intent = sourceIntent;
        if (host != null && host.equals(getPackageName())) {
            if ("/live/watch".equals(path) && !TextUtils.isEmpty(vid)) {
                LiveStudioManager.enterWatcherRoomFromContext(this, vid);
            } else if ("/user/mainpage".equals(path) && !TextUtils.isEmpty(userNumber)) {
                intent = new Intent(this, UserCenterActivity.class);
                intent.putExtra("extra_user_id", userNumber);
                intent.putExtra("extra_is_share", true);
            } else if ("/webview".equals(path) && !TextUtils.isEmpty(realUrl) && UrlHost.isAppUrl(this, realUrl)) {
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("extra_key_url", realUrl);
                intent.putExtra("extra_is_share", true);
            }
        }
        return intent;
    }

    public void setFullScreen() {
        // Applies only on API 23 and above. The flag lets content lay out under the status bar
        // without hiding the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * A logged-out user goes straight to the splash flow with sessionValid false, which ends in
     * goToLogin. A logged-in user's session is verified on an IO thread, with results delivered on
     * the main thread. Only onSuccess sets sessionValid, so failures and errors also end on the
     * login path.
     */
    private void checkSession() {
        if (!AppLocalConfig.isLoggedIn()) {
            startSplashFlow();
        } else {
            LotusApi.loadDefault().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<Object, Object>() {
                @Override
                public void onSuccess(Object data) {
                    UserDisplayHelper.refreshImToken(getApplicationContext());
                    // Set before startSplashFlow because the splash flow can call navigateNext
                    // right away, for example when no screen list is cached.
                    sessionValid = true;
                    startSplashFlow();
                    Logger.log("appUserCheckSession", "onSuccess");
                    loginWithSavedAccount();
                }

                @Override
                public void onFail(@Nullable FailResponse<Object> errorResponse) {
                    Logger.log("appUserCheckSession", "onFail");
                    startSplashFlow();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The skip button appears once the request finishes either way, unless
                    // navigateNext has already started finishing the activity.
                    if (!isFinishing()) {
                        mTvSplashJumpOver.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onOtherError(@NonNull Throwable e) {
                    startSplashFlow();
                    Logger.log("appUserCheckSession", e.getMessage());
                }
            });
        }
    }

    private void initKeyboardUtils() {
        KeyboardUtils.init(getApplicationContext(), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        unbinder = ButterKnife.bind(this);
        ActivityUtils.init(this);
        // Chooses the first stage: the privacy dialog until it has been agreed to once, then the
        // permission request on later launches. SplashModel starts independently of this chain.
        if (!AppPreferences.getInstance().getBoolean("key_agree_update_enclosure", false)) {
            showPrivacyDialog();
        } else {
            requestPermissions();
        }
        new ViewModelProvider(this).get(SplashModel.class).start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and permission streams so they cannot touch views or navigate after
        // destroy. Nulling updateManager makes a late checkUpdate return early.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (updateManager != null) {
            updateManager.release();
            updateManager = null;
        }
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
    }

    /**
     * Emits duration+1 values counting down to zero, one per second, starting at once. For
     * example, a duration of 3 shows 3, 2, 1, 0 over about three seconds, then onComplete
     * navigates. interval ticks on a background scheduler, so values are moved to the main thread
     * before touching the text view.
     */
    private void startCountdown(final long duration) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(duration + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return duration - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                        if (mTvSplashTime != null) {
                            mTvSplashTime.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (mTvSplashTime != null) {
                            mTvSplashTime.setText(getString(R.string.splash_time_countdown, String.valueOf(aLong)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        navigateNext();
                    }

                    @Override
                    public void onComplete() {
                        navigateNext();
                    }
                });
    }

    @OnClick({R.id.splash_jump_over_tv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.splash_jump_over_tv:
                // Disposing first means the countdown's onComplete or onError cannot call
                // navigateNext a second time.
                if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
                navigateNext();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 retries the config load whatever the result code is.
        if (requestCode == 100) {
            loadAppConfig();
        }
    }

    /**
     * 闪屏预热初始化
     */
    private void loadAppConfig() {
        // Progress shows the local config version against the new one. On success the progress UI
        // is hidden and the rest of startup runs in order: initView, the update check, push and
        // further app initialization.
        EVBaseNetworkClient.getInstance().loadConfig(new ConfigLoadListener() {
            @Override
            public void onProgress(int localVersion, int newVersion) {
                if (progressBar != null) {
                    progressBar.setMax(newVersion);
                    progressBar.setProgress(localVersion);
                }
            }

            @Override
            public void onSuccess(long expiration) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (progressTip != null) {
                    progressTip.setVisibility(View.GONE);
                }
                initView();
                checkUpdate();
                PushHelper.INSTANCE.startPush();
                AppInitializer.INSTANCE.init4(getApplicationContext());
            }

            @Override
            public void onStart() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (progressTip != null) {
                    progressTip.setVisibility(View.VISIBLE);
                }
            }
        }, 5000L);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics and push are told about each resume here and about each pause in onPause.
        MobclickAgent.onResume(this);
        JPushInterface.onResume(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(getApplicationContext());
    }

    private void initUmeng() {
        // Analytics is initialized with this build's channel and logging turned off; pages are
        // collected automatically.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelUtils.getChannel(this), 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Exceptions from Glide are only printed, so stopping the activity is not interrupted.
        try {
            Glide.with(this).onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks in array order and stops at the first permission not granted; the result is true only
     * when all three are granted.
     */
    private boolean hasAllPermissions() {
        boolean allPermission = true;
        PermissionRequester requester = new PermissionRequester(this);
        for (String permission : requiredPermissions) {
            allPermission = requester.isGranted(permission);
            if (!allPermission) {
                break;
            }
        }
        return allPermission;
    }

    /**
     * Permissions are requested before the agreement flag is saved; the flag makes onCreate skip
     * the dialog on later launches.
     */
    private void onPrivacyAgreed() {
        requestPermissions();
        AppPreferences.getInstance().putBoolean("key_agree_update_enclosure", true);
    }

    /**
     * Refusing hides the policy dialog and shows a confirm dialog whose callback brings the same
     * policy dialog back.
     */
    private void onPrivacyRefused() {
        privacyDialog.dismiss();
        if (confirmDialog == null) {
            confirmDialog = new PrivacyConfirmDialog(this, this::showPrivacyDialogAgain);
        }
        confirmDialog.show();
    }

    /**
     * Reuses the instance built in showPrivacyDialog, which already exists because a refusal can
     * only come from it.
     */
    private void showPrivacyDialogAgain() {
        privacyDialog.show();
    }
}

/*
 * Runs the home screen: four radio tabs at the bottom whose fragments sit in a TabHost driven by
 * FragmentTabHelper, a live-start button, and dispatch of long-connection IM messages to EventBus
 * and LiveDataBusX. Radio checks, broadcasts, intents, back presses and EventBus messages all lead
 * to selectTab. selectTab restyles the bar and calls showTabByTag2, which adds a tab's fragment on
 * first use and switches to it. When a guest picks a non-main tab, pendingTabSwitch and
 * pendingTabId let onResume retry after login. onCreate registers the receiver, IM monitor,
 * forever observers and session listener that onDestroy removes.
 */
package com.qz.video.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lorvedor.module.immodule.model.IMModel;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.module.livestudio.bean.message.MlStartResponse;
import com.lorvedor.module.livestudio.model.SignViewModel;
import com.lorvedor.module.livestudio.util.LiveStudioConfig;
import com.lorvedor.module.livestudio.util.LoginRedirectKt;
import com.lorvedor.sdk.im.EVIMClient;
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver;
import com.lorvedor.sdk.im.annotation.EVIMUnknownMessageType;
import com.lorvedor.sdk.im.annotation.MessageType;
import com.lorvedor.sdk.im.entity.EVIMMessageEntity;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.listener.SessionListener;
import com.lorvedor.sdk.network.session.UserSession;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.Logger;
import com.brivatix.common.util.ToastUtil;
import com.brivatix.resources.ResourcesUtils;
import com.talteren.bridge.auto_service.AutoService;
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.talteren.bridge.model.UserModel;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.AppConfig;
import com.talteren.network.bean.CheckPasswordEntity;
import com.talteren.network.bean.SignEntity;
import com.talteren.network.model.MainTabModel;
import com.talteren.network.repository.appgw.AppgwRepository;
import com.github.mzule.activityrouter.router.Routers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qz.flavor.activity.SetPasswordActivity;
import com.qz.video.activity_new.CyclePublishActivity;
import com.qz.video.activity_new.UserCenterActivity;
import com.qz.video.adapter.LiveSignInAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.app.AppLinks;
import com.qz.video.base.BaseActivity;
import com.qz.video.base.FragmentTabHelper;
import com.qz.video.bean.chat.IMReceiveEntity;
import com.qz.video.bean.event.ShowNoticeBtnEvent;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.bean.chat.PrivateLetter;
import com.lorvedor.sdk.im.util.DataTransfer;
import com.brivatix.commen.util.NumberUtil;
import com.qz.video.bean.eventbus.RefreshMainPageFragmentEvent;
import com.qz.video.bean.video2.LiveAuth;
import com.qz.video.dialog.CommonAlertDialog;
import com.qz.video.dialog.CycleSecurityDialog;
import com.qz.video.dialog.HomeOpenVipDialog;
import com.qz.video.dialog.LiveTypeDialog;
import com.qz.video.fragment.version_new.FindsFragment;
import com.qz.video.fragment.version_new.MainFriendFragment;
import com.qz.video.fragment.version_new.MainPageFragment;
import com.qz.video.fragment.version_new.MyCenterFragment;
import com.qz.video.fragment.youshou.mine.HomeMineFragment;
import com.qz.video.home.presenter.HomePresenter;
import com.qz.video.live.AskForLiveActivity;
import com.qz.video.live.rtmp.RtmpLiveHelper;
import com.qz.video.live.solo.SoloLiveManager;
import com.qz.video.livedata.viewmodel.MessageCenterModel;
import com.qz.video.mvp.bean.LiveType;
import com.qz.video.push.PushManager;
import com.qz.video.utils.ActivityTracker;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.ChannelUtils;
import com.qz.video.utils.DialogUtils;
import com.qz.video.utils.DownloadConfig;
import com.qz.video.utils.EventTracker;
import com.brivatix.common.util.JsonUtils;
import com.brivatix.common.util.LogUtils;
import com.qz.video.utils.NetworkUtil;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.sign.SignDialog;
import com.qz.video.view.LoginGuideView;
import com.qz.video.view.MyRadioButton;
import com.qz.video.badger.XiaomiBadgeHelper;
import com.rose.lily.R;

import app.chat.service.LotusApi;
import lib.common.core.dialog.ConfirmDialogs;
import app.chat.base.call.IncomingCallListener;
import gw.api.GwRequests;
import lib.common.core.launch.LaunchIntentHelper;
import app.chat.invite.AppPreferences;
import lib.common.core.view.home.HomeUiCallback;
import me.leolin.shortcutbadger.ShortcutBadger;
import sdk.network.host.config.UrlHost;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's UI callback and solo call listener, and as a session listener that
 * onCreate adds to the network client and onDestroy removes again.
 */
public class BaseHomeTabActivity extends BaseActivity implements HomeUiCallback, HomePresenter.SoloCallListener, SessionListener {
    private RadioButton discoveryRadio;
    private RadioButton mainPageRadio;
    private ImageView mainPageIcon;
    private ImageView discoveryIcon;
    private ImageView messageIcon;
    private ImageView friendsIcon;
    private RelativeLayout homeShadowLayout;
    private RadioButton friendsRadio;
    private RadioGroup tabRadioGroup;
    private TabHost tabHost;
    private AppPreferences cache;
    private FragmentTabHelper fragmentTabs;
    private ImageView liveTabIcon;
    private boolean initialTabHandled = false;

    private RadioButton messageRadio;
    private View messageUnreadView;

    /**
     * Live tip state: liveTipCount is read from preferences in onCreate and written back in
     * onDestroy, and liveTipTimer is the 20-second auto-hide that onDestroy and hideLiveTip
     * dispose.
     */
    private boolean liveTipShown;
    private Disposable liveTipTimer;
    private int liveTipCount;
    private ImageView liveTipView;

    private boolean tabsEnabled = true;
    /**
     * HomeTabHandler message 110 replays this only while it is non-null; when it is null, the
     * first message neither runs it nor schedules another, so the 5-second loop ends.
     */
    private AnimationDrawable tabAnimation;
    private LinearLayout radioGroupLayout;
    /**
     * Set by showTabByTag2 and read by handleBackInTab. A repeat visit to the message tab leaves
     * it empty, because only the first-add branch sets "TabMessage".
     */
    private String currentTabKey = "TabTimelineMain";
    private BottomSheetDialog liveChoiceDialog;
    private ImageView cancelWaitView;
    private FrameLayout liveStartLayout;
    private LiveTypeDialog liveTypeDialog;
    private SignViewModel signViewModel;
    private UserModel userModel;
    private HomePresenter homePresenter;
    private HomeTabHandler handler;
    private SignDialog signInDialog;
    /**
     * Set when selectTab sends a guest to login, so that onResume can select pendingTabId once the
     * user is no longer a guest. selectTab clears the flag again on any allowed selection.
     */
    private boolean pendingTabSwitch;
    private int pendingTabId;
    /**
     * The incoming-call dialog. handleUserCall ignores a new call while this one is still showing.
     */
    private Dialog homeDialog;
    private IMModel imModel;
    private MainTabModel mainTabModel;
    /**
     * Time of the last back press on the main tab; a second press within 2000 ms of it leaves the
     * activity.
     */
    private long lastBackPressTime;
    private View careUnreadView;
    public MessageCenterModel messageCenterModel;
    private String pendingTag;
    /**
     * Static, so every instance of this activity shares one double-click clock.
     */
    private static long lastClickTime;
    /**
     * Kept as fields because observeForever is not bound to a lifecycle, and onDestroy can only
     * remove each observer by passing this same reference.
     */
    private Observer<MlStartResponse> mlStartObserver;
    private Observer<Boolean> mlCancelObserver;

    /**
     * Runs late in onCreate, after selectTabFromIntent, so homePresenter is null before that
     * point. The presenter gets the activity both directly and through a WeakReference, and this
     * activity is set as its call listener.
     */
    public void initPresenter() {
        homePresenter = new HomePresenter<>(this, YZBApplication.getInstance(), new WeakReference<>(this));
        homePresenter.setCallListener(this);
    }

    /**
     * Every check change in the bottom radio group goes through selectTab, including checks made
     * in code by the receiver, selectTabFromIntent, showMainPage and onBackPressed.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            selectTab(checkedId);
        }
    };

    /**
     * Asks the server for status flags on an IO thread and handles the result on the main thread.
     * A true "data" entry opens CyclePublishActivity, a false one shows CycleSecurityDialog, and
     * both failure paths show the same permission-failure toast.
     */
    private void checkCyclePublish() {
        LotusApi.getStatusFlags().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<Map<String, Boolean>, Object>() {
            @Override
            public void onSuccess(Map<String, Boolean> map) {
                if (map.get("data")) {
                    Intent intent = new Intent(context, CyclePublishActivity.class);
                    startActivity(intent);
                } else {
                    new CycleSecurityDialog().show();
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> fail) {
                ToastUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
            }

            @Override
            public void onOtherError(@NonNull Throwable e1) {
                ToastUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
            }
        });
    }

    /**
     * Turns tab broadcasts into radio checks. The four main-page actions also set the icons and
     * call showTabByTag2 directly. The discovery, message and friends actions only check a radio
     * and set the icons, and the rest of the work is left to checkedChangeListener and selectTab.
     */
    private BroadcastReceiver tabActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // "action_tab_discover" is handled here with the main-page group, while
            // "action_tab_discovery" takes the discovery branch below.
            if ("action_tab_discover".equals(action) || "action_tab_main_page".equals(action) || "action_tab_main_page_hot".equals(action) || "action_tab_main_page_hot_refresh_data".equals(action)) {
                pendingTag = "";
                ((RadioButton) findViewById(R.id.tab_main_page)).setChecked(true);
                mainPageIcon.setSelected(true);
                friendsIcon.setSelected(false);
                discoveryIcon.setSelected(false);
                messageIcon.setSelected(false);
                showTabByTag2("action_tab_main_page");
                // The hot variant posts message 32. The refresh variant posts 32 and then 44, in
                // that order.
                if ("action_tab_main_page_hot".equals(action)) {
                    EventBus.getDefault().post(new EventBusMessage(32));
                }
                if ("action_tab_main_page_hot_refresh_data".equals(action)) {
                    EventBus.getDefault().post(new EventBusMessage(32));
                    EventBus.getDefault().post(new EventBusMessage(44));
                }
            } else if ("action_tab_discovery".equals(action)) {
                pendingTag = "";
                ((RadioButton) findViewById(R.id.tab_discovery)).setChecked(true);
                mainPageIcon.setSelected(false);
                friendsIcon.setSelected(false);
                discoveryIcon.setSelected(true);
                messageIcon.setSelected(false);
            } else if ("action_tab_massage".equals(action)) {
                pendingTag = "";
                ((RadioButton) findViewById(R.id.tab_message)).setChecked(true);
                mainPageIcon.setSelected(false);
                friendsIcon.setSelected(false);
                discoveryIcon.setSelected(false);
                messageIcon.setSelected(true);
            } else if ("action_go_tab_friends".equals(action)) {
                pendingTag = "";
                ((RadioButton) findViewById(R.id.tab_friends)).setChecked(true);
                mainPageIcon.setSelected(false);
                friendsIcon.setSelected(true);
                discoveryIcon.setSelected(false);
                messageIcon.setSelected(false);
            } else if ("action_go_login_out".equals(action)) {
                pendingTag = "";
                finish();
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if (NetworkUtil.isConnected(context)) {
                    EventBus.getDefault().post(new EventBusMessage(37));
                }
            }
        }
    };


    /**
     * Runs on every start: it offers the live tip again if it was never dismissed, and it reloads
     * the user's assets and the profile for the session's user name.
     */
    @Override
    protected void onStart() {
        super.onStart();
        showLiveTip();
        userModel.loadMyAsset(null);
        userModel.loadUserInfoByName(UserSession.INSTANCE.getUserName(), null, null);
    }

    /**
     * Removes what onCreate registered: the broadcast receiver, the live tip timer, the presenter,
     * queued handler messages (which stops the 110 loop and any pending 120), the IM monitor, both
     * forever observers and the session listener. homePresenter is used without a null check, so
     * initPresenter must have run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tabActionReceiver != null) {
            unregisterReceiver(tabActionReceiver);
        }
        if (liveTipTimer != null && !liveTipTimer.isDisposed()) {
            liveTipTimer.dispose();
        }
        homePresenter.unregister();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Saves the tip count under the same key that onCreate reads it from.
        cache.putInt("show_home_live_tip_count", liveTipCount);
        if (fragmentTabs != null) {
            fragmentTabs.destroy();
        }
        EVIMClient.getInstance().getMessageMonitor().unregister(this);
        LiveDataBusX.getInstance().with("prepare_to_home_start_ml", MlStartResponse.class).removeObserver(mlStartObserver);
        LiveDataBusX.getInstance().with("prepare_to_home_cancel_ml", Boolean.class).removeObserver(mlCancelObserver);
        EVBaseNetworkClient.getInstance().removeSessionListener(this);
    }

    /**
     * setIntent comes first so that later getIntent calls in onResume and onSaveInstanceState see
     * the new extras, including the tab id that selectTabFromIntent writes back.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTabFromIntent(intent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Refreshes the unread count and clears the launcher badge on each resume. It then handles a
     * pending deep link, restores the cancel-wait button while live mode is on, retries a tab that
     * was blocked for guests, and reconnects IM.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUnread();
        // The brand check only chooses how the badge is cleared; both branches reset
        // PushManager.unreadCount to zero.
        if (ShareUtils.getBrand().contains("Xiaomi")) {
            XiaomiBadgeHelper.clear(this);
            PushManager.unreadCount = 0;
        } else {
            ShortcutBadger.removeCount(this);
            PushManager.unreadCount = 0;
        }
        if (getIntent() != null && getIntent().getIntExtra("extra_tab_id", 0) == R.id.tab_main_page && !initialTabHandled) {
            pendingTag = "";
        }
        // A pending launch link is only acted on when it is non-empty and starts with
        // AppLinks.scheme.
        String raw = LaunchIntentHelper.readPending(YZBApplication.getInstance()).toString();
        if (!TextUtils.isEmpty(raw) && raw.startsWith(AppLinks.scheme)) {
            // Posted to the handler so that handleDeepLink runs after onResume has returned, not
            // inside it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handleDeepLink(raw);
                }
            });
        }

        // The cancel-wait button is shown only when both the application's live mode and the
        // control flag are on.
        if (YZBApplication.getInstance().isLiveModeEnabled() && YZBApplication.getInstance().hasMiLiaoControl()) {
            if (cancelWaitView != null)
                cancelWaitView.setVisibility(View.VISIBLE);
        }
        // This is the second half of the guest redirect in selectTab. When the user has logged in
        // meanwhile, the tab picked before login is selected now.
        if (pendingTabSwitch && !LoginRedirectKt.isGuestLogin(this)) {
            selectTab(pendingTabId);
        }
        // Created lazily on the first resume, then asked to reconnect on every resume.
        if (imModel == null) {
            imModel = new ViewModelProvider(this).get(IMModel.class);
        }
        imModel.connectIfDisconnected();
    }

    /**
     * Saves the intent's tab id, or the main page when there is none. onCreate's restore path
     * reads the tab from the intent extra rather than from this key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key_last_tab_id", getIntent().getIntExtra("extra_tab_id", R.id.tab_main_page));
    }

    /**
     * Builds the screen, then wires it up in order: view models, views and listeners, the tab
     * host, the receiver, a restored tab, the first tab from the intent, the presenter, the
     * password check, and then the buses and observers. selectTabFromIntent runs before
     * initPresenter, so the tab path must not depend on homePresenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        translucentStatusBar = true;
        super.onCreate(savedInstanceState);
        // The tab entry is loaded now and loaded again each time the guest-login LiveData changes.
        mainTabModel = new ViewModelProvider(this).get(MainTabModel.class);
        mainTabModel.loadTabEntry();
        LiveDataBusX.getInstance().with("USER_CHANGE_GUEST_LOGIN", Object.class).observe(this, value -> onGuestLoginChanged(value));
        YZBApplication.getInstance().setHomeCreated(true);
        setContentView(R.layout.activity_home);
        EVBaseNetworkClient.getInstance().addSessionListener(this);
        userModel = new ViewModelProvider(this).get(UserModel.class);
        userModel.loadProfessions(null);
        signViewModel = new ViewModelProvider(this).get(SignViewModel.class);
        handler = new HomeTabHandler(this);
        liveStartLayout = findViewById(R.id.live_start_ll);
        cancelWaitView = findViewById(R.id.iv_cancelWait);
        tabHost = findViewById(android.R.id.tabhost);
        mainPageRadio = findViewById(R.id.tab_main_page);
        discoveryRadio = findViewById(R.id.tab_discovery);
        friendsRadio = findViewById(R.id.tab_friends);
        messageRadio = findViewById(R.id.tab_message);
        liveTabIcon = findViewById(R.id.tab_live);
        homeShadowLayout = findViewById(R.id.home_shadow_rl);
        mainPageIcon = findViewById(R.id.tab_main_page_iv);
        discoveryIcon = findViewById(R.id.tab_discovery_iv);
        messageIcon = findViewById(R.id.tab_message_iv);
        friendsIcon = findViewById(R.id.tab_friends_iv);
        liveTipView = findViewById(R.id.iv_liveTip);
        messageUnreadView = findViewById(R.id.iv_tab_message_unread);
        careUnreadView = findViewById(R.id.iv_tab_care_unread);
        // A double tap on the main-page radio posts a refresh event for the main page.
        final GestureDetector gestureDetector = new GestureDetector(BaseHomeTabActivity.this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                EventBus.getDefault().post(new RefreshMainPageFragmentEvent());
                return super.onDoubleTap(e);
            }
        });

        // Returns the detector's result. With SimpleOnGestureListener's defaults that is false, so
        // the radio still gets the touch and can still be checked.
        mainPageRadio.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

        // TabHost.setup must run before FragmentTabHelper adds any tab to the host.
        tabHost.setup();
        fragmentTabs = new FragmentTabHelper(this, tabHost, R.id.real_tab_content);
        tabRadioGroup = findViewById(R.id.tab_bar_radio_group);
        radioGroupLayout = findViewById(R.id.ll_bar_radio_group);
        tabRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
        liveTabIcon.setOnClickListener(v -> onLiveClick(v));

        // A second click on the friends radio within one second sends the "extra_scroll_first"
        // broadcast; a single click only selects the tab.
        friendsRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) {
                    sendBroadcast(new Intent("extra_scroll_first"));
                }
            }

        });
        cache = AppPreferences.getInstance(this);
        // Starts from zero when the preference has never been written.
        liveTipCount = cache.getInt("show_home_live_tip_count", 0);
        if (YZBApplication.getInstance().isLiveModeEnabled()) {
            cancelWaitView.setVisibility(View.VISIBLE);
        }
        // After the user confirms, the presenter cancels the waiting solo state.
        cancelWaitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showConfirmDialog(BaseHomeTabActivity.this, BaseHomeTabActivity.this.getString(R.string.are_you_cancel_ready_status), false, new ConfirmDialogs.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        homePresenter.cancelSolo();
                    }
                });
            }
        });
        // Several registered actions, such as the message icon and tab bar actions, have no branch
        // in tabActionReceiver and are dropped there.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_tab_discover");
        intentFilter.addAction("action_tab_discovery");
        intentFilter.addAction("action_tab_main_page");
        intentFilter.addAction("action_tab_main_page_hot");
        intentFilter.addAction("action_tab_massage");
        intentFilter.addAction("action_go_tab_friends");
        intentFilter.addAction("action_go_login_out");
        intentFilter.addAction("action_show_new_message_icon");
        intentFilter.addAction("action_show_notice_new_message_icon");
        intentFilter.addAction("action_hide_new_message_icon");
        intentFilter.addAction("action_show_home_tab_bar");
        intentFilter.addAction("action_hide_home_tab_bar");
        intentFilter.addAction("action_tab_main_page_hot_refresh_data");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(tabActionReceiver, intentFilter);
        // Sent once when the home screen is created.
        Intent intent = new Intent();
        intent.setAction("action_finish_userinfosecond");
        sendBroadcast(intent);
        // Only on re-creation: the radio for the intent's tab id is checked, which also runs
        // selectTab. pendingTabId is set here, but pendingTabSwitch is left unchanged.
        if (savedInstanceState != null) {
            int tabId = getIntent().getIntExtra("extra_tab_id", R.id.tab_main_page);
            pendingTabId = tabId;
            View view = findViewById(tabId);
            if (view != null) {
                ((MyRadioButton) view).setChecked(true);
            }
        }
        AppPreferences defaultSp = AppPreferences.getDefault();
        // The guide is shown only when this flag is already true.
        boolean isShown = defaultSp.getBoolean("key_has_show_guide", false);
        if (isShown) {
            DownloadConfig.getInstance().showGuide();
        }
        DialogUtils.initDialogs(this);
        // Starts the 5-second loop of HomeTabHandler message 110.
        handler.sendEmptyMessageDelayed(110, 5000L);
        selectTabFromIntent(getIntent());
        initPresenter();
        checkPasswordSetup();
        EventBus.getDefault().register(this);
        // Loads the base defaults and ignores both the result and any failure.
        LotusApi.loadBaseDefault().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<Object, Object>() {
            @Override
            public void onSuccess(Object entity) {

            }

            @Override
            public void onFail(@Nullable FailResponse<Object> fail) {
            }

            @Override
            public void onOtherError(@NonNull Throwable e1) {
            }
        });
        // Waits two seconds before deciding between the VIP dialog and the sign-in dialog.
        new Handler().postDelayed(() -> {
            showVipDialogIfNeeded();
        }, 2000);
        // When a solo start arrives, this stores the heartbeat interval and solo id, turns live
        // mode on, starts the heartbeat at that interval, and posts message 23.
        LiveDataBusX.getInstance().with("prepare_to_home_start_ml", MlStartResponse.class).observeForever(mlStartObserver = new Observer<MlStartResponse>() {
            @Override
            public void onChanged(MlStartResponse mlStartResponse) {
                cache.putInt("heart_beat_interval", mlStartResponse.getHeartBtInt());
                cache.putString("key_solo_id", String.valueOf(mlStartResponse.getMlId()));
                YZBApplication.getInstance().setLiveModeEnabled(true);
                SoloLiveManager.getInstance().startHeartbeat(mlStartResponse.getHeartBtInt());
                EventBus.getDefault().post(new EventBusMessage(23));
            }
        });

        // Only a false value ends the waiting state: it turns live mode off, drops the stored solo
        // id, posts 24 and stops the heartbeat. A true value does nothing.
        LiveDataBusX.getInstance().with("prepare_to_home_cancel_ml", Boolean.class).observeForever(mlCancelObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!aBoolean) {
                    YZBApplication.getInstance().setLiveModeEnabled(false);
                    cache.remove("key_solo_id");
                    EventBus.getDefault().post(new EventBusMessage(24));
                    SoloLiveManager.getInstance().stopHeartbeat();
                }
            }
        });
        // Registration is what lets the two annotated IM methods below receive messages; onDestroy
        // unregisters it.
        EVIMClient.getInstance().getMessageMonitor().register(this);
        messageCenterModel = new ViewModelProvider(this).get(MessageCenterModel.class);
        // Each unread count from the model updates the message tab's dot.
        messageCenterModel.getUnreadCountLiveData().observe(this, integer -> updateMessageUnread(integer));
        ResourcesUtils.Companion.init();
        LiveDataBusX.getInstance().with("key_show_main_page", Object.class).observe(this, value -> showMainPage(value));
    }

    /**
     * Handles the ten message types listed in monitorFilter. It refreshes the unread count and
     * posts the message as a PrivateLetter built from the entity after its conversion to a
     * database row.
     */
    @EVIMMessageReceiver(
            monitorFilter = {MessageType.TEXT, MessageType.SEEK_TEXT, MessageType.IMAGE, MessageType.RED_ENVELOPE, MessageType.PRIVATE_CHAT, MessageType.VIDEO, MessageType.GIFT, MessageType.LIVE, MessageType.TRANSFER, MessageType.HOOK_UP}
    )
    public void onEVIMMessageReceiver(EVIMMessageEntity evIMMessageEntity) {
        LogUtils.debug("HomeTabActivity", "onEVIMMessageReceiver($evIMMessageEntity)");
        refreshUnread();
        // the open one-to-one chat (SingleChatActivity) takes the letter as EventBusMessage(7, PrivateLetter)
        com.lorvedor.sdk.im.room.entity.ChatMessageEntity2 row = DataTransfer.INSTANCE.toDbMessageEntity(evIMMessageEntity);
        // The message id is parsed to a long with NumberUtil.toLong, and the remaining fields are
        // taken as they are from the converted row.
        EventBus.getDefault().post(new EventBusMessage(7, new PrivateLetter(null, null, NumberUtil.toLong(row.getMessageId()),
                row.getFrom(), "2", row.getMessageContentType(), row.getMessageContent(), row.getTime())));
    }

    /**
     * Handles IM payloads of types not listed above. The raw JSON is parsed into IMReceiveEntity,
     * and unparseable input returns after the unread refresh. The module then chooses the route:
     * solo events, system messages, broadcast slides or platform rank updates.
     */
    @EVIMUnknownMessageType
    public void onUnknownChatMessage(String originMessage) {
        String msg = "长链接收到消息。。。。" + originMessage;
        refreshUnread();
        IMReceiveEntity imReceiveEntity = JsonUtils.fromJson(originMessage, IMReceiveEntity.class);
        if (imReceiveEntity == null) {
            return;
        }
        // In the solo module the sub-fields are tested in a fixed order and only the first
        // non-null one is handled. For example, a payload carrying both anchor_accept and
        // anchor_refuse posts only message 12.
        if (TextUtils.equals("solo", imReceiveEntity.getModule())) {
            EventBusMessage eventBusMessage;
            if (imReceiveEntity.getUser_call() != null) {
                // Inside a live room the call goes out as message 13 and as JSON on the LiveData
                // bus. Elsewhere the presenter gets the call.
                if (YZBApplication.getInstance().isInLiveRoom()) {
                    eventBusMessage = new EventBusMessage(13);
                    eventBusMessage.setObject(imReceiveEntity.getUser_call());
                    EventBus.getDefault().post(eventBusMessage);
                    LiveDataBusX.getInstance().with("msg_solo_anchor_accept_for_live", String.class).postValue(JsonUtils.toJson(imReceiveEntity.getUser_call()));
                } else {
                    homePresenter.onUserCallReceived(imReceiveEntity.getUser_call());
                }
            } else if (imReceiveEntity.getAnchor_accept() != null) {
                eventBusMessage = new EventBusMessage(12);
                eventBusMessage.setObject(imReceiveEntity.getAnchor_accept());
                EventBus.getDefault().post(eventBusMessage);
                LiveDataBusX.getInstance().with("msg_solo_anchor_accept", String.class).postValue(JsonUtils.toJson(imReceiveEntity.getAnchor_accept()));
            } else if (imReceiveEntity.getAnchor_refuse() != null) {
                eventBusMessage = new EventBusMessage(19);
                eventBusMessage.setObject(imReceiveEntity.getAnchor_refuse());
                EventBus.getDefault().post(eventBusMessage);
                LiveDataBusX.getInstance().with("msg_solo_anchor_refuse", Object.class).postValue(new Object());
            } else if (imReceiveEntity.getAnchor_cancel() != null) {
                eventBusMessage = new EventBusMessage(11);
                eventBusMessage.setObject(imReceiveEntity.getAnchor_cancel());
                EventBus.getDefault().post(eventBusMessage);
                LiveDataBusX.getInstance().with("msg_solo_anchor_cancel", Object.class).postValue(new Object());
            } else if (imReceiveEntity.getUser_run_out() != null) {
                EventBus.getDefault().post(new EventBusMessage(17));
            } else if (imReceiveEntity.getPush_stop() != null) {
                EventBus.getDefault().post(new EventBusMessage(18));
            } else if (imReceiveEntity.getJoin_channel() != null) { //join_channel
                EventBus.getDefault().post(new EventBusMessage(58));
            } else if (imReceiveEntity.getAnchor_offline() != null) {
                EventBus.getDefault().post(new EventBusMessage(59));
            } else if (imReceiveEntity.getStop_solo() != null) {
                EventBusMessage eventBusMessage1 = new EventBusMessage(63);
                // Only the stop payload's user goes out with message 63.
                eventBusMessage1.setObject(imReceiveEntity.getStop_solo().getUser());
                EventBus.getDefault().post(eventBusMessage1);
            }
        } else if (TextUtils.equals(imReceiveEntity.getModule(), "sysMessage")) {
            EventBus.getDefault().post(new EventBusMessage(61));
        } else if (TextUtils.equals("broadcast", imReceiveEntity.getModule())) {
            // The slide content object itself is posted to EventBus, so it reaches subscribers of
            // that object's class rather than EventBusMessage handlers.
            if (imReceiveEntity.slide_message != null) {
                if (imReceiveEntity.slide_message.content != null) {
                    EventBus.getDefault().post(imReceiveEntity.slide_message.content);
                }
            }
        } else if (TextUtils.equals("platformbroadcast", imReceiveEntity.getModule())) {
            if (imReceiveEntity.live_rank_message != null) {
                // Only the rank message's update time is forwarded, on the refresh-timestamp key.
                LiveDataBusX.getInstance().with("key_update_refresh_timestamp", Long.class).postValue(imReceiveEntity.live_rank_message.updateTime);
            }
        }
    }

    /**
     * Runs on the main thread and skips all work once the activity is finishing. The what codes
     * are tested one after another, and each matching code acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage eventBusMessage) {
        if (isFinishing())
            return;
        if (null != eventBusMessage) {
            if (30 == eventBusMessage.getWhat()) {
                // Checking the friends radio runs selectTab, so a guest is redirected to login
                // here as well.
                cache.putBoolean("from_hot_solo_sort", true);
                tabRadioGroup.check(R.id.tab_friends);
            }
            if (21 == eventBusMessage.getWhat()) {
                if (homePresenter != null) {
                    homePresenter.stopSoloPlayer();
                }
            }
            eventBusMessage.getWhat();
            if (eventBusMessage.getWhat() == 57) {
                onSoloEnded();
            }
        }
    }

    /**
     * Maps a router URL to a tab id by prefix, using the first match in the order hot, discovery,
     * message, foreshow. The id is written back into the intent, and the matching radio is then
     * checked. Foreshow also stores title state 2. An intent with no URL keeps its extra, or falls
     * back to the main page.
     */
    private void selectTabFromIntent(Intent intent) {
        final String rawUrl = intent.getStringExtra(Routers.KEY_RAW_URL);
        int extraTabId = R.id.tab_main_page;
        if (!TextUtils.isEmpty(rawUrl)) {
            if (rawUrl.startsWith(AppLinks.hotUrl)) {
                extraTabId = R.id.tab_main_page;
                intent.putExtra("extra_tab_id", extraTabId);
            } else if (rawUrl.startsWith(AppLinks.discoveryUrl)) {
                extraTabId = R.id.tab_discovery;
                intent.putExtra("extra_tab_id", extraTabId);
            } else if (rawUrl.startsWith(AppLinks.messageUrl)) {
                extraTabId = R.id.tab_message;
                intent.putExtra("extra_tab_id", extraTabId);
            } else if (rawUrl.startsWith(AppLinks.foreshowUrl)) {
                extraTabId = R.id.tab_main_page;
                intent.putExtra("extra_tab_id", extraTabId);
                intent.putExtra("extra_tab_title_state", 2);
            }
        }
        extraTabId = intent.getIntExtra("extra_tab_id", R.id.tab_main_page);
        // Checking a radio that is already checked fires no change listener, so in that case
        // selectTab is called directly. Example: main page is checked and the extra names the main
        // page, so selectTab runs here. If the extra names discovery, the setChecked call below
        // fires the listener instead.
        if (extraTabId == tabRadioGroup.getCheckedRadioButtonId()) {
            selectTab(extraTabId);
        }
        ((MyRadioButton) findViewById(extraTabId)).setChecked(true);
    }

    /**
     * The bottom bar for the tab shown: the live button shows on the main page only, visible says
     * whether the bar shows, colorRes is the bar's background.
     */
    private void showLiveTabs(boolean showLiveButton, boolean visible, int colorRes) {
        // INVISIBLE keeps the live button's space in the layout, while GONE on the bar removes the
        // bar's space.
        liveTabIcon.setVisibility(showLiveButton ? View.VISIBLE : View.INVISIBLE);
        radioGroupLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        radioGroupLayout.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * Takes one of four tag strings. It sets the bar look and posts that tab's event, adds the
     * tab's fragment only when the helper does not yet know the tag, and then switches the
     * TabHost. An unknown tag leaves currentTabKey empty and adds nothing.
     */
    private void showTabByTag2(String str) {
        Logger.debug("showTabByTag", "showTabByTag(" + str + ")");
        currentTabKey = "";
        switch (str) {
            case "action_tab_main_page":
                currentTabKey = "TabTimelineMain";
                showLiveTabs(true, true, R.color.translucent);
                EventBus.getDefault().post(new EventBusMessage(39));
                break;

            case "action_tab_massage":
                // The message tab's bar color depends on the channel flags: the purple theme is
                // checked first, then the animated style, then the default color.
                if (ChannelFlags.isPurpleTheme()) {
                    showLiveTabs(false, true, R.color.color_e8d6ff);
                } else if (ChannelFlags.isAnimatedTabStyle()) {
                    showLiveTabs(false, true, R.color.white);
                } else {
                    showLiveTabs(false, true, R.color.my_center_tab);
                }
                EventBus.getDefault().post(new EventBusMessage(42));
                break;

            case "action_tab_discovery":
                currentTabKey = "TabActivity";
                showLiveTabs(false, true, R.color.white);
                EventBus.getDefault().post(new EventBusMessage(40));
                break;

            case "action_go_tab_friends":
                currentTabKey = "TabPersonMain";
                showLiveTabs(false, true, R.color.white);
                EventBus.getDefault().post(new EventBusMessage(41));
                break;
            default:
                break;


        }
        // Fragments are added lazily, so a tab that is never visited never builds its fragment.
        // Visiting the same tag again only switches to it.
        if (fragmentTabs.getTabInfo(str) == null) {
            if ("action_tab_discovery".equals(str)) {
                fragmentTabs.addTab(tabHost.newTabSpec("action_tab_discovery").setIndicator(""), FindsFragment.class, null);
                currentTabKey = "TabActivity";
                pendingTag = "";
            } else if ("action_tab_main_page".equals(str)) {
                Logger.debug("showTabByTag", "showTabByTag11111111111");
                fragmentTabs.addTab(tabHost.newTabSpec("action_tab_main_page").setIndicator(""), MainPageFragment.class, null);
                currentTabKey = "TabTimelineMain";
                pendingTag = "";
            } else if ("action_tab_massage".equals(str)) {
                // The fragment class for the message tab is chosen by the animated style flag at
                // the first visit, and it stays fixed after that.
                if (ChannelFlags.isAnimatedTabStyle()) {
                    fragmentTabs.addTab(tabHost.newTabSpec("action_tab_massage").setIndicator(""), HomeMineFragment.class, null);
                } else {
                    fragmentTabs.addTab(tabHost.newTabSpec("action_tab_massage").setIndicator(""), MyCenterFragment.class, null);
                }
                currentTabKey = "TabMessage";
                pendingTag = "";
            } else if ("action_go_tab_friends".equals(str)) {
                Logger.info("tabtab", "0");
                fragmentTabs.addTab(tabHost.newTabSpec("action_go_tab_friends").setIndicator(""), MainFriendFragment.class, null);
                currentTabKey = "TabPersonMain";
                pendingTag = "";
            }
        }
        tabHost.setCurrentTabByTag(str);
    }

    /**
     * Applies the selection of the radio with id i. It handles the guest redirect, then per tab it
     * tracks an event, styles all four radios and icons, and calls showTabByTag2 with that tab's
     * tag. An id outside the four tabs only clears pendingTabSwitch.
     */
    private void selectTab(int i) {
        // Guests are sent to login first; the tab is selected again in onResume.
        if (i != R.id.tab_main_page && LoginRedirectKt.redirectIfGuest(this)) {
            // The blocked radio is unchecked again so the bar does not show a tab the guest could
            // not open.
            pendingTabSwitch = true;
            pendingTabId = i;
            ((MyRadioButton) findViewById(i)).setChecked(false);
            return;
        }
        // Cleared on every allowed selection, so onResume does not repeat a switch that has
        // already happened.
        pendingTabSwitch = false;

        switch (i) {
            case R.id.tab_discovery:
                EventTracker.track("tab_activity");
                // The animated style sets checked state and typeface on all four radios by hand.
                // It also gives the three other icons static unchecked images and starts a frame
                // animation on the chosen icon. The plain style only flips each icon's selected
                // state.
                if (ChannelFlags.isAnimatedTabStyle()) {
                    EventBus.getDefault().post(new ShowNoticeBtnEvent(false));
                    discoveryRadio.setChecked(true);
                    discoveryRadio.setTypeface(Typeface.DEFAULT_BOLD);

                    mainPageRadio.setChecked(false);
                    mainPageRadio.setTypeface(Typeface.DEFAULT);

                    messageRadio.setChecked(false);
                    messageRadio.setTypeface(Typeface.DEFAULT);

                    friendsRadio.setChecked(false);
                    friendsRadio.setTypeface(Typeface.DEFAULT);

                    // A drawable is fetched on each selection and started only after being set on
                    // the icon. The other three tab cases below follow the same pattern with their
                    // own drawables.
                    AnimationDrawable animation = (AnimationDrawable) ContextCompat.getDrawable(this, R.drawable.gif_square);

                    mainPageIcon.setImageResource(R.mipmap.tab_home_unchecked);
                    messageIcon.setImageResource(R.mipmap.tab_mine_unchecked);
                    friendsIcon.setImageResource(R.mipmap.tab_focus_unchecked);
                    discoveryIcon.setImageDrawable(animation);
                    animation.start();
                } else {
                    mainPageIcon.setSelected(false);
                    friendsIcon.setSelected(false);
                    discoveryIcon.setSelected(true);
                    messageIcon.setSelected(false);
                }
                showTabByTag2("action_tab_discovery");
                break;
            case R.id.tab_friends:
                EventTracker.track("tab_friends");
                if (ChannelFlags.isAnimatedTabStyle()) {
                    EventBus.getDefault().post(new ShowNoticeBtnEvent(false));

                    discoveryRadio.setChecked(false);
                    discoveryRadio.setTypeface(Typeface.DEFAULT);

                    mainPageRadio.setChecked(false);
                    mainPageRadio.setTypeface(Typeface.DEFAULT);

                    messageRadio.setChecked(false);
                    messageRadio.setTypeface(Typeface.DEFAULT);

                    friendsRadio.setChecked(true);
                    friendsRadio.setTypeface(Typeface.DEFAULT_BOLD);

                    AnimationDrawable animation = (AnimationDrawable) ContextCompat.getDrawable(this, R.drawable.gif_focus);

                    discoveryIcon.setImageResource(R.mipmap.home_tab_discovery_unchecked);
                    mainPageIcon.setImageResource(R.mipmap.tab_home_unchecked);
                    messageIcon.setImageResource(R.mipmap.tab_mine_unchecked);
                    friendsIcon.setImageDrawable(animation);
                    animation.start();
                } else {
                    mainPageIcon.setSelected(false);
                    friendsIcon.setSelected(true);
                    discoveryIcon.setSelected(false);
                    messageIcon.setSelected(false);
                }
                showTabByTag2("action_go_tab_friends");
                break;
            case R.id.tab_main_page:
                EventTracker.track("tab_timeline");
                if (ChannelFlags.isAnimatedTabStyle()) {
                    // The notice button is shown only for the main page; the other three tabs post
                    // false.
                    EventBus.getDefault().post(new ShowNoticeBtnEvent(true));

                    discoveryRadio.setChecked(false);
                    discoveryRadio.setTypeface(Typeface.DEFAULT);

                    mainPageRadio.setChecked(true);
                    mainPageRadio.setTypeface(Typeface.DEFAULT_BOLD);

                    messageRadio.setChecked(false);
                    messageRadio.setTypeface(Typeface.DEFAULT);

                    friendsRadio.setChecked(false);
                    friendsRadio.setTypeface(Typeface.DEFAULT);

                    AnimationDrawable animation = (AnimationDrawable) ContextCompat.getDrawable(this, R.drawable.gif_recommend);

                    discoveryIcon.setImageResource(R.mipmap.home_tab_discovery_unchecked);
                    messageIcon.setImageResource(R.mipmap.tab_mine_unchecked);
                    friendsIcon.setImageResource(R.mipmap.tab_focus_unchecked);
                    mainPageIcon.setImageDrawable(animation);
                    animation.start();
                } else {
                    mainPageIcon.setSelected(true);
                    friendsIcon.setSelected(false);
                    discoveryIcon.setSelected(false);
                    messageIcon.setSelected(false);
                }
                showTabByTag2("action_tab_main_page");
                break;
            case R.id.tab_message:
                EventTracker.track("tab_message");
                if (ChannelFlags.isAnimatedTabStyle()) {
                    EventBus.getDefault().post(new ShowNoticeBtnEvent(false));

                    discoveryRadio.setChecked(false);
                    discoveryRadio.setTypeface(Typeface.DEFAULT);

                    mainPageRadio.setChecked(false);
                    mainPageRadio.setTypeface(Typeface.DEFAULT);

                    messageRadio.setChecked(true);
                    messageRadio.setTypeface(Typeface.DEFAULT_BOLD);

                    friendsRadio.setChecked(false);
                    friendsRadio.setTypeface(Typeface.DEFAULT);

                    AnimationDrawable animation = (AnimationDrawable) ContextCompat.getDrawable(this, R.drawable.gif_mine);

                    discoveryIcon.setImageResource(R.mipmap.home_tab_discovery_unchecked);
                    mainPageIcon.setImageResource(R.mipmap.tab_home_unchecked);
                    friendsIcon.setImageResource(R.mipmap.tab_focus_unchecked);
                    messageIcon.setImageDrawable(animation);
                    animation.start();
                } else {
                    mainPageIcon.setSelected(false);
                    friendsIcon.setSelected(false);
                    discoveryIcon.setSelected(false);
                    messageIcon.setSelected(true);
                }
                showTabByTag2("action_tab_massage");
                break;
            default:
                break;

        }
    }

    /**
     * Login state changed, so the tab entry is fetched again.
     */
    private void onGuestLoginChanged(Object value) {
        mainTabModel.loadTabEntry();
    }

    /**
     * Checking the main-page radio goes through selectTab. The fragment is then asked to open its
     * find tab, but only if it already exists; instanceof also rejects a null fragment.
     */
    private void showMainPage(Object detail) {
        mainPageRadio.setChecked(true);
        FragmentTabHelper.TabInfo tabInfo = fragmentTabs.getTabInfo("action_tab_main_page");
        if (tabInfo != null) {
            Fragment f = tabInfo.getFragment();
            if (f instanceof MainPageFragment) {
                ((MainPageFragment) f).selectFindTab();
            }
        }
    }

    /**
     * Returns true when this call comes within one second after the last recorded click. Only a
     * false result records the time. For example, clicks at 1000 and 1600 ms give true, then 2100
     * ms is 1100 ms after 1000 and gives false and is recorded. The check against zero keeps
     * clicks in the same millisecond from counting.
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Reached only from the bottom-sheet dialog, so liveChoiceDialog exists here; it is closed
     * before the status check starts.
     */
    private void onCycleClick(View v) {
        if (liveChoiceDialog.isShowing()) {
            liveChoiceDialog.dismiss();
        }
        checkCyclePublish();
    }

    /**
     * Guests are sent to login and do not see the live options.
     */
    private void onLiveClick(View v) {
        if (!LoginRedirectKt.redirectIfGuest(this)) {
            showLiveOptions();
        }
    }

    /**
     * Guests get nothing. An empty session shows the login guide. When the VIP dialog is off,
     * there is no session or the user is already VIP, the sign-in info is loaded instead.
     * Otherwise the VIP dialog is shown when the local config allows it, and no sign-in dialog
     * follows on this path.
     */
    private void showVipDialogIfNeeded() {
        if (LoginRedirectKt.isGuestLogin(this)) {
            return;
        }
        if (TextUtils.isEmpty(UserSession.getSessionId())) {
            LoginGuideView.show();
        }
        if (!ChannelFlags.isVipDialogEnabled() || TextUtils.isEmpty(UserSession.getSessionId()) || ChannelUtils.isVipUser()) {
            loadSignInfo();
            return;
        }
        if (AppLocalConfig.INSTANCE.shouldShowVipGuideDialog()) {
            new HomeOpenVipDialog().show(getSupportFragmentManager(), HomeOpenVipDialog.class.getName());
        }
    }

    /**
     * The dot is shown for any count above zero; INVISIBLE keeps its place in the bar.
     */
    private void updateMessageUnread(Integer integer) {
        pendingTag = "";
        messageUnreadView.setVisibility(integer > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Offers the ways to start publishing. The animated style reuses one LiveTypeDialog; the other
     * style uses a bottom sheet whose buttons are rewired on each call. Without a cached
     * "key_live_auth_desc", live and chat go straight to the permission request; with one,
     * checkLiveAuth runs first. Types passed are 1 live, 2 chat, 3 short video and 4 trend.
     */
    private void showLiveOptions() {
        if (ChannelFlags.isAnimatedTabStyle()) {
            if (liveTypeDialog == null) {
                liveTypeDialog = new LiveTypeDialog(this, new LiveTypeDialog.LiveTypeDialogListener() {
                    @Override
                    public void onSelectChat() {
                        liveTypeDialog.dismiss();
                        // Chat is refused with a toast while live mode is on. It returns silently
                        // while the cancel-wait button is visible, and it waits for user info to
                        // load.
                        if (YZBApplication.getInstance().isLiveModeEnabled()) {
                            ToastUtils.showToastRes(context, R.string.cant_prepare_solo_again);
                            return;
                        }
                        if (cancelWaitView.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        if (YZBApplication.getUserInfo() != null) {
                            if (TextUtils.isEmpty(cache.getString("key_live_auth_desc"))) {
                                homePresenter.requestCallPermissions(homePresenter.typeCallLive);
                            } else {
                                checkLiveAuth(true, 2);
                            }
                        } else {
                            ToastUtils.showToastRes(context, R.string.data_loading_and_waiting);
                        }
                    }

                    @Override
                    public void onSelectLive() {
                        liveTypeDialog.dismiss();
                        if (TextUtils.isEmpty(cache.getString("key_live_auth_desc"))) {
                            homePresenter.requestCallPermissions(homePresenter.typeLive);
                        } else {
                            checkLiveAuth(false, 1);
                        }
                    }

                    @Override
                    public void onSelectShortVideo() {
                        liveTypeDialog.dismiss();
                        // Short video skips the cached-description check and always goes through
                        // checkLiveAuth.
                        checkLiveAuth(false, 3);
                    }

                    @Override
                    public void onSelectTrend() {
                        liveTypeDialog.dismiss();
                        if (YZBApplication.getUserInfo() != null) {
                            checkLiveAuth(false, 4);
                        } else {
                            ToastUtils.showToastRes(context, R.string.data_loading_and_waiting);
                        }
                    }
                });

            }
            liveTypeDialog.show();
        } else {
            // The sheet is created once. Its button visibility and listeners are set again on each
            // call, so the visibility follows the current flags and preferences.
            if (liveChoiceDialog == null) {
                liveChoiceDialog = new BottomSheetDialog(this);
                liveChoiceDialog.setContentView(R.layout.live_live_chat_view);
            }
            TextView tv_live = liveChoiceDialog.findViewById(R.id.tv_live);
            if (tv_live != null) {
                tv_live.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (liveChoiceDialog.isShowing()) {
                            liveChoiceDialog.dismiss();
                        }
                        if (TextUtils.isEmpty(cache.getString("key_live_auth_desc"))) {
                            homePresenter.requestCallPermissions(homePresenter.typeLive);
                        } else {
                            checkLiveAuth(false, 1);
                        }
                    }
                });
            }
            TextView tv_chat = liveChoiceDialog.findViewById(R.id.tv_chat);
            // The chat button's visibility follows the application's control flag each time.
            if (YZBApplication.getInstance().hasMiLiaoControl()) {
                tv_chat.setVisibility(View.VISIBLE);
            } else {
                tv_chat.setVisibility(View.GONE);
            }
            tv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (liveChoiceDialog.isShowing()) {
                        liveChoiceDialog.dismiss();
                    }
                    if (YZBApplication.getInstance().isLiveModeEnabled()) {
                        ToastUtils.showToastRes(context, R.string.cant_prepare_solo_again);
                        return;
                    }
                    if (cancelWaitView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (YZBApplication.getUserInfo() != null) {
                        if (TextUtils.isEmpty(cache.getString("key_live_auth_desc"))) {
                            homePresenter.requestCallPermissions(homePresenter.typeCallLive);
                        } else {
                            checkLiveAuth(true, 2);
                        }
                    } else {
                        ToastUtils.showToastRes(context, R.string.data_loading_and_waiting);
                    }
                }
            });
            TextView tv_trend = liveChoiceDialog.findViewById(R.id.tv_trend);
            tv_trend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (liveChoiceDialog.isShowing()) {
                        liveChoiceDialog.dismiss();
                    }
                    if (YZBApplication.getUserInfo() != null) {
                        checkLiveAuth(false, 4);
                    } else {
                        ToastUtils.showToastRes(context, R.string.data_loading_and_waiting);
                    }
                }
            });
            TextView shortVideo = liveChoiceDialog.findViewById(R.id.short_video);
            shortVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkLiveAuth(false, 3);
                    liveChoiceDialog.dismiss();
                }
            });

            // The trend button shows only when "key_trend_desc" is non-empty, and the short video
            // button only when "dsp_superb" is non-empty. The cycle button is always shown.
            if (!TextUtils.isEmpty(AppPreferences.getDefault().getString("key_trend_desc"))) {
                tv_trend.setVisibility(View.VISIBLE);
            } else {
                tv_trend.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(AppPreferences.getInstance(null).getString("dsp_superb"))) {
                shortVideo.setVisibility(View.VISIBLE);
            } else {
                shortVideo.setVisibility(View.GONE);
            }
            TextView cycleLive = liveChoiceDialog.findViewById(R.id.tv_cycle);
            cycleLive.setVisibility(View.VISIBLE);
            cycleLive.setOnClickListener(v -> {
                onCycleClick(v);
            });
            // Guards against showing twice; the live type is fetched just before the sheet
            // appears.
            if (liveChoiceDialog != null && !liveChoiceDialog.isShowing()) {
                loadLiveType();
                liveChoiceDialog.show();
            }
        }
    }

    /**
     * Fetches the live type and then starts RtmpLiveHelper with "trtc". A null failure is ignored,
     * other failures toast the server message, and other errors are dropped.
     */
    private void loadLiveType() {
        GwRequests.INSTANCE.liveType().subscribe(new ResponseObserver<LiveType, Object>() {
            @Override
            public void onSuccess(LiveType entity) {
                if (!TextUtils.equals("kls", entity.getLiveSchedType())) {
                    TextUtils.equals("trtc", entity.getLiveSchedType());
                }
                RtmpLiveHelper.start("trtc");
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> fail) {
                if (fail == null) {
                    return;
                }
                ToastUtil.show(EVBaseNetworkClient.appContext, fail.getMessage());
            }

            @Override
            public void onOtherError(@NonNull Throwable e1) {

            }
        });
    }

    /**
     * Asks the server for the live authorisation of liveType. If bindPhone, certification and
     * imageVideo all equal 2, the matching permission request runs. Otherwise types 3 and 4 show
     * the auth dialog and close the sheet, while types 1 and 2 open AskForLiveActivity. A null
     * entity or any failure gives the permission-failure toast.
     */
    private void checkLiveAuth(boolean verifyIdentity, int liveType) {
        LotusApi.getLiveAuth(liveType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<LiveAuth, Object>() {
            @Override
            public void onSuccess(LiveAuth entity) {
                if (entity != null) {
                    if (entity.bindPhone == 2 && entity.certification == 2 && entity.imageVideo == 2) {
                        if (liveType == 2) {
                            homePresenter.requestCallPermissions(homePresenter.typeCallLive);
                        } else if (liveType == 1) {
                            homePresenter.requestCallPermissions(homePresenter.typeLive);
                        } else if (liveType == 3) {
                            homePresenter.requestCallPermissions(homePresenter.typeVideo);
                        } else if (liveType == 4) {
                            homePresenter.requestCallPermissions(homePresenter.typeDynamic);
                        }
                    } else {
                        if (liveType == 4) {
                            DialogUtils.createLiveAuthDialog(BaseHomeTabActivity.this).show();
                            if (liveChoiceDialog != null) {
                                liveChoiceDialog.dismiss();
                            }
                            return;
                        }
                        if (liveType == 3) {
                            DialogUtils.createLiveAuthDialog(BaseHomeTabActivity.this).show();
                            if (liveChoiceDialog != null) {
                                liveChoiceDialog.dismiss();
                            }
                            return;
                        }
                        // Example: chat (type 2, verifyIdentity true) with certification 1 opens
                        // AskForLiveActivity with isSolo true and the whole LiveAuth entity.
                        Intent intent = new Intent(BaseHomeTabActivity.this, AskForLiveActivity.class);
                        intent.putExtra("isSolo", verifyIdentity);
                        intent.putExtra("liveAuth", entity);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> fail) {
                ToastUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
            }

            @Override
            public void onOtherError(@NonNull Throwable e1) {
                ToastUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
            }
        });
    }

    /**
     * Offers the tip over the live tab until it has been dismissed once. It does nothing while
     * finishing or while the tip is already visible. A tap or the 20-second timer stores
     * "key_show_live_tip" as true and hides the tip, so it does not come back on later starts.
     */
    private void showLiveTip() {
        if (isFinishing()) {
            return;
        }
        if (liveTipView.getVisibility() != View.VISIBLE) {
            liveTipShown = cache.getBoolean("key_show_live_tip", false);
            if (!liveTipShown) {
                liveTipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cache.putBoolean("key_show_live_tip", true);
                        liveTipView.setVisibility(View.GONE);
                    }
                });
                AnimatorSet animationSet = new AnimatorSet();
                // Both axes grow from 0 to 1.6 and settle back at 1 over one second, played
                // together.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(liveTipView, "scaleX", 0, 1.6f, 1f);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(liveTipView, "scaleY", 0, 1.6f, 1f);
                animationSet.setDuration(1000);
                animationSet.playTogether(animatorX, animatorY);
                animationSet.start();
                // Hide the tip on its own after 20 seconds.
                liveTipTimer = io.reactivex.Observable.timer(20, TimeUnit.SECONDS, Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        cache.putBoolean("key_show_live_tip", true);
                        liveTipView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * The loaded entity goes to onSignEntity, which shows the sign-in dialog only when today is
     * not signed.
     */
    private void loadSignInfo() {
        signViewModel.loadSignInfo(signEntity -> onSignEntity(signEntity));
    }

    @Override
    public void showLoading(boolean show) {
        // The loading dialog uses the loading text; the two flags are passed on to the base
        // activity as they are.
        if (show) {
            showLoadingDialog(R.string.loading_data, false, true);
        } else {
            dismissLoading();
        }
    }

    /** The live permissions are granted: the tip over the live tab is no longer needed. */
    @Override
    public void hideLiveTip() {
        // Disposing also skips the timer's write of "key_show_live_tip". The tip is hidden now,
        // but it can be offered again on a later start.
        if (liveTipTimer != null && !liveTipTimer.isDisposed()) {
            liveTipTimer.dispose();
        }
        liveTipView.setVisibility(View.GONE);
    }

    /**
     * Turns chat and live mode on, shows the cancel-wait button, broadcasts "hide_solo_flag" and
     * posts 28. onSoloEnded reverses each step and also stops the heartbeat.
     */
    @Override
    public void onSoloStarted() {
        LiveStudioConfig.INSTANCE.setChatEnabled(true);
        cancelWaitView.setVisibility(View.VISIBLE);
        YZBApplication.getInstance().setLiveModeEnabled(true);
        sendBroadcast(new Intent("hide_solo_flag"));
        EventBus.getDefault().post(new EventBusMessage(28));
    }

    @Override
    public void onSoloEnded() {
        LiveStudioConfig.INSTANCE.setChatEnabled(false);
        cancelWaitView.setVisibility(View.GONE);
        YZBApplication.getInstance().setLiveModeEnabled(false);
        sendBroadcast(new Intent("show_solo_flag"));
        EventBus.getDefault().post(new EventBusMessage(29));
        SoloLiveManager.getInstance().stopHeartbeat();
    }

    @Override
    public void onTaskDone() {
    }

    @Override
    public void onResponseSuccess(@NonNull BaseResponse<?> response) {

    }

    @Override
    public void onResponseFail(@NonNull FailResponse<?> fail) {
    }

    /**
     * The count arrives later through the LiveData observed in onCreate, which updates the message
     * dot. It runs on each resume and for each IM message.
     */
    public void refreshUnread() {
        messageCenterModel.refreshUnreadMessageCount();
    }

    /**
     * Signs the given day. On success it hides the message, restyles the button, and removes the
     * click listener from the view passed as progressBar so the day cannot be signed twice. The
     * lambda returns null as Kotlin's Unit.
     */
    private void doSignIn(final int day, View progressBar, AppCompatTextView signInBtn, AppCompatTextView btnMsg) {
        signViewModel.signIn(day, () -> {
            btnMsg.setVisibility(View.GONE);
            signInBtn.setTextColor(Color.WHITE);
            signInBtn.setBackgroundResource(R.drawable.shape_ffa946_solid_5);
            progressBar.setOnClickListener(null);
            return null;
        });
    }

    /**
     * After today's sign-in it sets both texts. It marks only the first list row whose day equals
     * day with status 3 and refreshes just that row; an empty or null list changes only the texts.
     */
    private Unit onSignDayChanged(AppCompatTextView tvSignBtn, AppCompatTextView btnMsg, LiveSignInAdapter signAdapter, int day) {
        tvSignBtn.setText(getString(R.string.home_sign_success));
        btnMsg.setText(getString(R.string.home_have_signed));
        if (signAdapter.signList != null && signAdapter.signList.size() > 0) {
            for (int i = 0; i < signAdapter.signList.size(); i++) {
                if (signAdapter.signList.get(i).getDay() == day) {
                    signAdapter.signList.get(i).setStatus(3);
                    signAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        return null;
    }

    public Unit onSignEntity(SignEntity signEntity) {
        showSignInDialog(signEntity);
        return null;
    }

    /**
     * Only an unsigned entity opens the dialog. Any dialog still open from an earlier load is
     * dismissed first, so at most one is shown.
     */
    private Unit showSignInDialog(SignEntity signEntity) {
        if (signEntity != null && !signEntity.signed) {
            if (signInDialog != null && signInDialog.getDialog() != null) {
                signInDialog.getDialog().dismiss();
            }
            signInDialog = new SignDialog(this, signEntity);
            signInDialog.setListener(new SignDialog.SignListener() {
                @Override
                public void onSignToday(LiveSignInAdapter signAdapter, AppCompatTextView tvSignBtn, AppCompatTextView btnMsg) {
                    doSignInRequest(signEntity.today, signAdapter, tvSignBtn, btnMsg);
                }

                @Override
                public void onSignDay(int position, View progressBar, AppCompatTextView tvSignBtn, AppCompatTextView btnMsg) {
                    doSignIn(position, progressBar, tvSignBtn, btnMsg);
                }
            });
            signInDialog.show();
        }
        return null;
    }

    /**
     * Sends day 0 to the sign-in call. The day passed in only chooses which adapter row
     * onSignDayChanged marks.
     */
    private void doSignInRequest(final int day, LiveSignInAdapter adapter, AppCompatTextView tvSignBtn, AppCompatTextView btnMsg) {
        signViewModel.signIn(0, () -> onSignDayChanged(tvSignBtn, btnMsg, adapter, day));
    }

    /**
     * Shows one call dialog at a time. It is attached to the activity that the tracker reports as
     * current when that activity is alive, and to this activity's context otherwise. The call's
     * content and expiry time are passed to the dialog.
     */
    @Override
    public void handleUserCall(IMReceiveEntity.UserCall userCall, IncomingCallListener listener) {
        if (homeDialog != null && homeDialog.isShowing()) {
            return;
        }
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            homeDialog = DialogUtils.showCallDialog(activity, userCall.getContent(), userCall.getExpire_time(), listener);

        } else {
            homeDialog = DialogUtils.showCallDialog(context, userCall.getContent(), userCall.getExpire_time(), listener);
        }
        homeDialog.show();
    }

    /**
     * Lets the friends or main-page fragment consume a back press when its tab is current. It
     * returns the fragment's answer, and false for other tabs or when the fragment is missing.
     */
    public boolean handleBackInTab() {
        if ("TabPersonMain".equals(currentTabKey)) {
            FragmentTabHelper.TabInfo tabInfo = fragmentTabs.getTabInfo("action_go_tab_friends");
            if (tabInfo != null) {
                Fragment fragment = tabInfo.getFragment();
                if (fragment instanceof MainFriendFragment) {
                    return ((MainFriendFragment) fragment).handleBackPressed();
                }
            }
        }
        if ("TabTimelineMain".equals(currentTabKey)) {
            FragmentTabHelper.TabInfo tabInfo = fragmentTabs.getTabInfo("action_tab_main_page");
            if (tabInfo != null) {
                Fragment fragment = tabInfo.getFragment();
                if (fragment instanceof MainPageFragment) {
                    return ((MainPageFragment) fragment).handleBackPressed();
                }
            }
        }
        return false;
    }

    /**
     * Off the main tab, back returns to the main page. If the main radio is still checked, a check
     * would fire no listener, so showTabByTag2 is called directly. On the main tab two presses
     * within 2000 ms exit: a press at 10,000 ms toasts, one at 11,500 exits, one at 12,500 would
     * toast again.
     */
    @Override
    public void onBackPressed() {
        String tag = tabHost.getCurrentTabTag();
        pendingTag = "";
        if (!"action_tab_main_page".equals(tag)) {
            if (mainPageRadio.isChecked()) {
                showTabByTag2("action_tab_main_page");
            } else {
                mainPageRadio.setChecked(true);
            }

        } else {
            long currentTime = System.currentTimeMillis();
            if (lastBackPressTime + 2000L > currentTime) {
                super.onBackPressed();
                PushManager.unreadCount = 0;
            } else {
                ToastUtils.showToastRes(this, R.string.msg_click_again_to_exit);
                lastBackPressTime = currentTime;
            }
        }
    }

    /**
     * A false "user_show_set_password_detection" skips one check and resets itself to true.
     * Otherwise, while "user_show_set_password" is true (the default), the server is asked whether
     * a password exists. No password stores false and opens the set-password screen after two
     * seconds. A password stores true and turns off further checks.
     */
    private void checkPasswordSetup() {
        if (!AppPreferences.getInstance(getApplicationContext()).getBoolean("user_show_set_password_detection", true)) {
            AppPreferences.getInstance(getApplicationContext()).putBoolean("user_show_set_password_detection", true);
            return;
        }
        if (AppPreferences.getInstance(getApplicationContext()).getBoolean("user_show_set_password", true)) {
            AppgwRepository.INSTANCE.checkInitPassword().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetworkObserver<CheckPasswordEntity>() {
                @Override
                public void onFail(@Nullable BaseResponse<CheckPasswordEntity> baseBean) {
                    if (baseBean == null) {
                        return;
                    }
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        // The server message comes URL-encoded and is decoded as UTF-8 before it
                        // is shown.
                        ToastUtils.showToast(BaseHomeTabActivity.this.getApplicationContext(), URLDecoder.decode(baseBean.getMessage(), "UTF-8"));
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onOtherError(@NonNull Throwable e1) {
                    if (isFinishing()) {
                        return;
                    }
                    ToastUtils.showToastRes(BaseHomeTabActivity.this, R.string.msg_network_bad_check_retry);
                }

                @Override
                public void onSuccess(@Nullable CheckPasswordEntity data) {
                    if (data == null || isFinishing()) {
                        return;
                    }
                    if (!data.getInit()) {
                        handler.sendEmptyMessageDelayed(120, 2000L);
                        AppPreferences.getInstance(getApplicationContext()).putBoolean("user_set_password", false);
                    } else {
                        AppPreferences.getInstance(getApplicationContext()).putBoolean("user_set_password", true);
                        AppPreferences.getInstance(getApplicationContext()).putBoolean("user_show_set_password", false);
                    }
                }

            });
        }
    }

    /**
     * When the session is invalid, the app module service (if one is loaded) starts a new login.
     */
    @Override
    public void onInvalidSession() {
        LogUtils.debug("onInvalidSession", "onInvalidSession");
        if (AutoService.INSTANCE.loadAppModuleService() != null) {
            AutoService.INSTANCE.loadAppModuleService().reLogin();
        }
    }

    /**
     * Static, and holds the activity only through a SoftReference, so queued messages do not keep
     * a destroyed activity strongly reachable. Built in onCreate on the main thread, so it posts
     * to the main looper.
     */
    protected static class HomeTabHandler extends Handler {
        private SoftReference<BaseHomeTabActivity> activityRef;

        public HomeTabHandler(BaseHomeTabActivity activity) {
            this.activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reference can be cleared; a message that arrives after that is dropped.
            final BaseHomeTabActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Replays the live tab animation every 5 seconds.
                case 110:
                    if (activity.tabAnimation != null && activity.handler != null) {
                        activity.tabAnimation.run();
                        activity.handler.sendEmptyMessageDelayed(110, 5000L);
                    }
                    break;
                // The user has no password yet: the first-time set-password screen.
                case 120:
                    activity.startActivity(new Intent(activity, SetPasswordActivity.class));
                    break;
            }
        }
    }

    /**
     * Acts only on links whose host equals this app's package name. Accepted forms are /live/watch
     * with vid, /user/mainpage with userNumber, and /webview with a url that UrlHost accepts as an
     * app URL. A confirm dialog names the target first, and on confirm the link opens. For
     * example, path /user/mainpage with userNumber 123 shows the user guide with 123 and then
     * opens UserCenterActivity with extra_user_id "123".
     */
    private void handleDeepLink(final String deepLinkUrl) {
        ((LaunchIntentHelper) null).launch(YZBApplication.getInstance(), "");
        if (isFinishing()) {
            return;
        }
        Uri uri = Uri.parse(deepLinkUrl);
        final String host = uri.getHost();
        final String path = uri.getPath();
        final String vid = uri.getQueryParameter("vid");
        final String userNumber = uri.getQueryParameter("userNumber");
        final String retUrl = uri.getQueryParameter("url");
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(path) || null == host || !host.equals(getPackageName())) {
            return;
        }
        String msg;
        if ("/live/watch".equals(path) && !TextUtils.isEmpty(vid)) {
            msg = getString(R.string.page_guide_live);
        } else if ("/user/mainpage".equals(path) && !TextUtils.isEmpty(userNumber)) {
            msg = String.format(getString(R.string.page_guide_userinfo), userNumber);
        } else if ("/webview".equals(path) && !TextUtils.isEmpty(retUrl) && UrlHost.isAppUrl(this, retUrl)) {
            msg = getString(R.string.page_guide_webview);
        } else {
            return;
        }
        new CommonAlertDialog(this, msg, new CommonAlertDialog.CommonAlertDialogListener() {
            @Override
            public void onConfirm() {
                String url = "";
                try {
                    url = retUrl;
                } catch (Throwable t) {
                }
                if ("/live/watch".equals(path) && !TextUtils.isEmpty(vid)) {
                    LiveStudioManager.enterWatcherRoomFromContext(context, vid);
                } else if ("/user/mainpage".equals(path) && !TextUtils.isEmpty(userNumber)) {
                    Intent intent = new Intent(context, UserCenterActivity.class);
                    intent.putExtra("extra_user_id", userNumber);
                    startActivity(intent);
                } else if ("/webview".equals(path) && !TextUtils.isEmpty(url)) {
                    // The web page opens in a bottom dialog at full height with a toolbar.
                    new WebViewBottomDialog.Builder(getSupportFragmentManager())
                            .enableToolBar()
                            .setHeightPercent(1.0f)
                            .setUrl(url)
                            .build()
                            .show();
                }
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }
}

/*
 * Settings screen where the signed-in user changes notification, privacy and playback switches,
 * clears image caches, checks for updates, opens related pages and logs out. initViews wires the
 * views, seeds the local notice boxes from AppPreferences, starts the cache-size and
 * server-settings loads, and sets up the floating-video toggle; onStart refreshes the
 * bound-account icons and the update marker on every return to the screen. loadUserSettings fills
 * userSetting and the server-backed boxes, and uploadSwitchSettings later reads those boxes plus
 * livePushEnabled and sends them back, on destroy or on confirmed logout. Local toggles write
 * straight to preferences through their change listeners.
 */
package com.qz.video.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.legacy.widget.Space;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.brivatix.common.lifecycle.ActivityStack;
import com.brivatix.common.util.NetworkUtil2;
import com.brivatix.ui.view.LoadingDialog;
import com.talteren.bridge.model.UserModel;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.UserSettingEntity;
import com.talteren.network.repository.appgw.AppgwRepository;
import com.talteren.network.repository.enums.SwitchEnum;
import com.talteren.network.response.UserAuthEntity;
import com.talteren.network.response.UserInfoEntity;
import com.qz.flavor.activity.AboutUsActivity;
import com.qz.flavor.activity.LoginActivity;
import com.qz.video.activity.list.BlackListActivity;
import com.qz.video.activity.list.LiveMessageSetListActivity;
import com.qz.video.activity_new.LanguageActivity;
import com.qz.video.activity_new.activity.message.InviteFriendsActivity;
import com.qz.video.activity_new.activity.password.ManagePasswordSelectorActivity;
import com.qz.video.activity_new.activity.setting.BindAccountActivity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.UpdateInfoEntity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.dialog.AgreementDialogs;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.ChannelUtils;
import com.qz.video.utils.DialogUtils;
import com.qz.video.utils.DownloadConfig;
import com.qz.video.utils.EventTracker;
import com.qz.video.utils.FileConstants;
import com.qz.video.utils.JumpUtils;
import com.brivatix.common.util.LogUtils;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view.floating.window.permission.FloatWindowPermission;
import com.rose.lily.R;

import app.chat.invite.AppPreferences;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面
 */
public class SettingActivity extends BaseInjectActivity implements View.OnClickListener {
    /**
     * Log tag, used when the cache clear completes.
     */
    public static final String TAG = SettingActivity.class.getSimpleName();

    private RelativeLayout praiseLayout;
    private View qqBindIv, weiboBindIv, weixinBindIv, phoneBindIv;
    private TextView titleText;
    private RelativeLayout noticePushLayout;
    private ImageView backIcon;
    private View contactUsLayout;
    private CheckBox followEventCb;
    private CheckBox chatEventCb;
    private CheckBox allNoticeCb;
    private TextView cachedSizeText;
    private CheckBox liveStealthCb;
    private CheckBox listStealthCb;
    /**
     * Live push switch: set from the server's live value (1 means on), replaced by the result of
     * the push list page, and sent as the first switch when settings are uploaded.
     */
    private boolean livePushEnabled;
    private CheckBox doNotDisturbCb;
    private CheckBox liveRoomCb;
    private Button logoutButton;
    private AppPreferences appPreferences;
    private LoadingDialog loadingDialog;
    /**
     * Stays null until loadUserSettings gets a successful response carrying data; while it is
     * null, dismissing the loading dialog closes the page and onDestroy skips the upload.
     */
    private UserSettingEntity userSetting;
    /**
     * Built on the first logout tap and reused for later taps.
     */
    private Dialog exitDialog;
    private View userAgreementLayout;
    private View cashAgreementLayout;
    private View privateNoticeLayout;
    private View userAgreementLine;
    private View privateNoticeLine;
    private View languageSettingLayout;
    private LinearLayout liveStealthLayout;
    private LinearLayout listStealthLayout;
    private UserModel userModel;
    Space statusSpace;

    @Override
    protected void onDestroy() {
        isActive = false;
        super.onDestroy();
        // Closes the logout dialog if it was ever built, so it does not outlive the activity
        // window.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        // Uploads the switches on destroy once the settings have loaded, using whatever the boxes show at that moment.
        if (userSetting != null) {
            uploadSwitchSettings();
        }
    }

    @Override
    protected void onStart() {
        // onStart runs each time the screen becomes visible again, so returning from the binding
        // page shows the current set of bound accounts.
        super.onStart();
        /* 刷新一下绑定的账号信息 */
        updateBindAccounts();

        // The reminder label shows only while DownloadConfig reports a newer version, and is
        // hidden again once it does not.
        if (DownloadConfig.getInstance().hasNewVersion()) {
            findViewById(R.id.manual_check_update_remind_tv).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.manual_check_update_remind_tv).setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * 初始化
     */
    @Override
    protected void initViews() {
        // Must exist before loadUserSettings subscribes, because that observer shows and dismisses
        // this dialog.
        loadingDialog = new LoadingDialog(this);
        // 设置信息没有加载成功时关闭页面
        loadingDialog.setOnDismissListener(dialog -> {
            if (userSetting == null)
                finish();
        });
        // Only used by performLogout.
        userModel = new ViewModelProvider(this).get(UserModel.class);
        initWindow();
        appPreferences = AppPreferences.from(this);
        statusSpace = findViewById(R.id.v_status_space);
        setStatusHeight(statusSpace);
        //直播隐身
        liveStealthLayout = (LinearLayout) findViewById(R.id.ll_live_stealth);
        liveStealthCb = (CheckBox) findViewById(R.id.live_stealth_cb);
        //列表隐身
        listStealthLayout = (LinearLayout) findViewById(R.id.ll_list_stealth);
        listStealthCb = (CheckBox) findViewById(R.id.list_stealth_cb);
        weiboBindIv = findViewById(R.id.account_bind_weibo_iv);
        qqBindIv = findViewById(R.id.account_bind_qq_iv);
        weixinBindIv = findViewById(R.id.account_bind_wexin_iv);
        phoneBindIv = findViewById(R.id.account_bind_phone_iv);
        backIcon = (ImageView) findViewById(R.id.iv_common_back);
        titleText = (TextView) findViewById(R.id.tv_common_title);
        titleText.setText(R.string.settings);
        contactUsLayout = findViewById(R.id.contact_us_rl);
        // Neither of these two boxes gets a change listener; their state reaches the server only
        // through uploadSwitchSettings, and their local preferences change only after an upload
        // response or from loaded server values.
        doNotDisturbCb = findViewById(R.id.do_not_disturb_mode_cb);
        liveRoomCb = findViewById(R.id.cb_live_room);
        // The live-room invite row is shown only when this preference text is non-empty and the
        // channel does not hide level features.
        String liveInviteDesc = AppPreferences.getInstance().getString("KEY_SLIDE_DESC");
        // When level features are hidden, the do-not-disturb row, the live-room invite row and the
        // grade row are all removed.
        if (ChannelFlags.shouldHideLevelFeatures()) {
            findViewById(R.id.do_not_disturb_mode_layout).setVisibility(View.GONE);
            findViewById(R.id.layout_live_room_invite).setVisibility(View.GONE);
            findViewById(R.id.my_grade).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_live_room_invite).setVisibility(TextUtils.isEmpty(liveInviteDesc) ? View.GONE : View.VISIBLE);
        }
        userAgreementLayout = findViewById(R.id.item_user_agreement_lr);
        cashAgreementLayout = findViewById(R.id.item_cash_agreement_lr);
        privateNoticeLayout = findViewById(R.id.item_private_notice_rl);
        userAgreementLine = findViewById(R.id.line_user_agreement);
        privateNoticeLine = findViewById(R.id.line_private_notice);
        languageSettingLayout = findViewById(R.id.language_setting);
        noticePushLayout = (RelativeLayout) findViewById(R.id.notice_push_message_setting_rl);
        praiseLayout = (RelativeLayout) findViewById(R.id.pariseLayout);
        praiseLayout.setOnClickListener(this);
        noticePushLayout.setOnClickListener(this);
        userAgreementLayout.setOnClickListener(this);
        cashAgreementLayout.setOnClickListener(this);
        privateNoticeLayout.setOnClickListener(this);
        languageSettingLayout.setOnClickListener(this);
        // The agreement, cash agreement, contact and private notice rows and their divider lines
        // are hidden here whatever the channel, though their click listeners are still set; of
        // this group only the language row is shown.
        userAgreementLine.setVisibility(View.GONE);
        privateNoticeLine.setVisibility(View.GONE);
        languageSettingLayout.setVisibility(View.VISIBLE);
        userAgreementLayout.setVisibility(View.GONE);
        cashAgreementLayout.setVisibility(View.GONE);
        contactUsLayout.setVisibility(View.GONE);
        privateNoticeLayout.setVisibility(View.GONE);
        //qq帐号
        if (TextUtils.isEmpty("")) {
            qqBindIv.setVisibility(View.GONE);
        }
        //微博
        if (TextUtils.isEmpty("")) {
            weiboBindIv.setVisibility(View.GONE);
        }
        //微信
        if (TextUtils.isEmpty("YOUR_WECHAT_APP_ID") || ChannelFlags.shouldHideWeixinBind()) {
            weixinBindIv.setVisibility(View.GONE);
        }


        followEventCb = (CheckBox) findViewById(R.id.notice_follow_event_cb);
        chatEventCb = (CheckBox) findViewById(R.id.notice_chat_event_cb);
        // This value is overwritten a few lines below from key_private_chat_me_advise;
        // onNoticeChatChanged writes both keys, so after any toggle they hold the same value.
        chatEventCb.setChecked(AppPreferences.from(getApplicationContext()).getBoolean("key_notice_push_new_chat", true));

        allNoticeCb = (CheckBox) findViewById(R.id.notice_all_cb);

        findViewById(R.id.item_account_bind_rl).setOnClickListener(this);
        findViewById(R.id.item_clean_cached).setOnClickListener(this);
        findViewById(R.id.item_blacklist_rl).setOnClickListener(this);
        findViewById(R.id.item_about_us_rl).setOnClickListener(this);
        contactUsLayout.setOnClickListener(this);
        contactUsLayout.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        logoutButton = (Button) findViewById(R.id.logout_btn);
        logoutButton.setOnClickListener(this);
        if (ChannelFlags.shouldHideInviteFriend()) {
            findViewById(R.id.invite_friend).setVisibility(View.GONE);
        }
        findViewById(R.id.invite_friend).setOnClickListener(this);
        findViewById(R.id.my_grade).setOnClickListener(this);
        findViewById(R.id.item_wifi).setOnClickListener(this);
        findViewById(R.id.password_manager_setting_rl).setOnClickListener(this);
        //设置默认值
        followEventCb.setChecked(AppPreferences.from(getApplicationContext()).getBoolean("key_notice_me_advise", true));
        chatEventCb.setChecked(AppPreferences.from(getApplicationContext()).getBoolean("key_private_chat_me_advise", true));
        allNoticeCb.setChecked(AppPreferences.from(getApplicationContext()).getBoolean("key_not_notice", true));//默认是允许勿扰
        // Listeners are attached only after the boxes are seeded, so the seeding neither rewrites
        // the preferences nor fires the tracking events.
        followEventCb.setOnCheckedChangeListener((compoundButton, isChecked) -> onNoticeFollowChanged(compoundButton, isChecked));
        chatEventCb.setOnCheckedChangeListener((compoundButton, isChecked) -> onNoticeChatChanged(compoundButton, isChecked));
        allNoticeCb.setOnCheckedChangeListener((compoundButton, isChecked) -> onNotDisturbChanged(compoundButton, isChecked));
        findViewById(R.id.manual_check_update_rl).setOnClickListener(this);
        // Some channels hide the manual update check row entirely.
        if (ChannelUtils.shouldHideUpdateCheck(this)) {
            findViewById(R.id.manual_check_update_rl).setVisibility(View.GONE);
        }
        cachedSizeText = (TextView) findViewById(R.id.cached_size_tv);
        // Both loads are asynchronous; their results are applied on the main thread after
        // initViews has returned.
        refreshCacheSize();
        loadUserSettings();
        setupVideoFloat();
    }

    /**
     * 加载用户的设置信息
     */
    private void loadUserSettings() {
        // Runs the request on the io scheduler and handles the result on the main thread, where
        // the check boxes can be touched.
        AppgwRepository.INSTANCE.getUserSettings().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserSettingEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Shown on subscribe and dismissed in onComplete or onError; the dismiss listener set
                        // in initViews decides whether the page closes.
                        loadingDialog.show();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<UserSettingEntity> response) {
                        if (response.isSuccess()) {
                            userSetting = response.getData();
                            if (userSetting != null) {
                                // Caches the server values under the same int keys that
                                // uploadSwitchSettings writes, so other screens read one source
                                // for these two switches.
                                appPreferences.putInt("do_not_disturb_mode_switch", userSetting.getNo_disturb_mode());
                                doNotDisturbCb.setChecked(userSetting.getNo_disturb_mode() == 1);
                                appPreferences.putInt("key_tessa_you", userSetting.getPickup_auto_reply());
                                liveRoomCb.setChecked(userSetting.getPickup_auto_reply() == 1);
                                // Only a value of exactly 1 counts as on; 0 or any other value
                                // turns live push off.
                                livePushEnabled = (userSetting.getLive() == 1);

                                //判断是否显示直播隐身
                                if (userSetting.getLive_stealth() == -1) {
                                    liveStealthLayout.setVisibility(View.GONE);
                                } else {
                                    liveStealthLayout.setVisibility(View.VISIBLE);
                                    if (userSetting.getLive_stealth() == 0) {
                                        liveStealthCb.setChecked(false);
                                    } else {
                                        liveStealthCb.setChecked(true);
                                    }
                                }
                                //判断是否显示列表隐身开关
                                if (userSetting.getList_stealth() == -1) {
                                    listStealthLayout.setVisibility(View.GONE);
                                } else {
                                    listStealthLayout.setVisibility(View.VISIBLE);
                                    if (userSetting.getList_stealth() == 0) {
                                        listStealthCb.setChecked(false);
                                    } else {
                                        listStealthCb.setChecked(true);
                                    }
                                }

                            }
                        } else {
                            // userSetting is left unset here, so when onComplete dismisses the
                            // loading dialog its listener finishes the page.
                            ToastUtils.show(YZBApplication.getAppContext(), R.string.msg_network_bad_check_retry);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Dismissing here with userSetting still null makes the dismiss listener
                        // close the page.
                        ToastUtils.show(YZBApplication.getAppContext(), R.string.msg_network_bad_check_retry);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 视频浮动开关条
     */
    private void setupVideoFloat() {
        // Channels without floating video leave the toggle row and its divider in their default
        // state and skip the rest.
        if (!ChannelUtils.isVideoFloatSupported())
            return;
        findViewById(R.id.iv_floating_divider_line).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_video_float_toggle_container).setVisibility(View.VISIBLE);
        final CheckBox videoFloatCb = findViewById(R.id.cb_video_float_play_toggle);
        // The toggle starts on only when the saved switch is open and a network is available; the
        // result is written back to both stores, so opening this page offline with the switch open
        // turns the saved switch off.
        boolean floatOn = AppLocalConfig.INSTANCE.isFloatWindowSwitchOpen()
                && NetworkUtil2.NetworkChecker.isAvailable(getApplicationContext());
        AppPreferences.getInstance().putBoolean("video_float_enable", floatOn);
        AppLocalConfig.INSTANCE.setFloatWindowSwitch(floatOn);
        videoFloatCb.setChecked(floatOn);
        // The listener is attached after the initial setChecked, so seeding the box never triggers
        // a permission request.
        videoFloatCb.setOnCheckedChangeListener((compoundButton, isChecked) -> onVideoFloatToggle(videoFloatCb, compoundButton, isChecked));
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable row; rows not listed here fall through without
        // effect.
        switch (v.getId()) {
            case R.id.pariseLayout:
                ShareUtils.openPraisePage(mActivity);
                break;
            case R.id.password_manager_setting_rl://密码管理
                openPasswordManager();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.item_about_us_rl:
                EventTracker.track("mine_about_yzb");
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.contact_us_rl://联系方式
                //跳转到联系页面
                JumpUtils.jump(mActivity, JumpUtils.JumpBuilder.create().setUrl(AppPreferences.from(this).getString("key_param_contact_info_url")).setTitle(getString(R.string.contact_us)));
                break;
            case R.id.item_clean_cached://清除缓存
                // Deletes the app's own avatar and image directories first, then Glide's memory
                // and disk caches below.
                clearCache();
                // Each Glide clear sits in its own try block, so a failure in the memory clear is
                // only printed and does not stop the disk clear.
                try {
                    //内存缓存在主线程清除，磁盘缓存在子线程清除
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        Glide.get(getApplicationContext()).clearMemory();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Glide requires the disk cache clear off the main thread, so from the main
                    // thread it runs on a new thread; from any other thread it runs in place.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        new Thread(new Runnable() {
                            public void run() {
                                Glide.get(getApplicationContext()).clearDiskCache();
                            }
                        }).start();
                    } else {
                        Glide.get(getApplicationContext()).clearDiskCache();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.item_private_notice_rl://隐私协议
                AgreementDialogs.show(mActivity, false);
                break;
            case R.id.item_account_bind_rl://账号与绑定
                EventTracker.track("mine_bind_account");
                startActivity(new Intent(this, BindAccountActivity.class));
                break;
            case R.id.item_blacklist_rl://黑名单
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.notice_push_message_setting_rl://信息推送设置
                EventTracker.track("mine_setting_notification_live");
                Intent intent = new Intent(getApplicationContext(), LiveMessageSetListActivity.class);
                // Passes the current live push state; the page's answer comes back under request
                // code 1 in onActivityResult.
                intent.putExtra("extra_key_is_live_push", livePushEnabled);
                startActivityForResult(intent, 1);
                break;
            case R.id.item_user_agreement_lr:
                Intent intent2 = new Intent(getApplicationContext(), TextActivity.class);
                intent2.putExtra("extra_type", 0);
                intent2.putExtra("extra_title", getString(R.string.msg_login_user_agreement));
                startActivity(intent2);
                break;
            case R.id.language_setting:
                openActivity(LanguageActivity.class);
                break;


            case R.id.logout_btn://退出登录
                EventTracker.track("mine_logout");
                showExitDialog();
                break;
            case R.id.invite_friend://邀请好友
                EventTracker.track("mine_search_friend");
                startActivity(new Intent(this, InviteFriendsActivity.class));
                break;
            case R.id.manual_check_update_rl://手动检查更新
                EventTracker.track("about_check_update");
                // The loading dialog is dismissed by the callback; a null update info ends there
                // with no message.
                showLoadingDialog(R.string.loading_data, false, true);
                DownloadConfig.getInstance().checkUpdate(new DownloadConfig.UpdateCallback() {
                    @Override
                    public void onUpdateInfo(UpdateInfoEntity updateInfo) {
                        dismissLoadingDialog();
                        if (updateInfo == null) return;
                        // When an update exists only the tracking event fires here; otherwise a
                        // latest-version toast is shown.
                        if (updateInfo.getUpdate()) {
                            EventTracker.track("update_show");

                        } else {
                            ToastUtils.show(getApplicationContext(), R.string.msg_version_is_the_latest);
                        }
                    }
                }, null);
                break;
            case R.id.my_grade://我的等级
                String url = AppPreferences.from(this).getString("key_param_user_level_info_url");
                // With no level page URL stored, tapping the grade row does nothing.
                if (!TextUtils.isEmpty(url))
                    JumpUtils.jump(mActivity, JumpUtils.JumpBuilder.create().setTitle(getString(R.string.my_level)).setUrl(url).setType(17));
                break;
        }
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Clears the local login and marks the logout first, then opens the login page, notifies
        // listeners through two broadcasts and an EventBus message, and finally finishes every
        // activity held in the stack, including this one.
        AppLocalConfig.INSTANCE.logout();
        AppPreferences.from(YZBApplication.getAppContext()).setLogout(true);
        startActivity(new Intent(SettingActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
        sendBroadcast(new Intent("action_go_login_home"));
        sendBroadcast(new Intent("action_go_login_out"));
        EventBus.getDefault().post(new EventBusMessage(21));
        ActivityStack.getInstance().finishAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves livePushEnabled as it was; only a delivered result replaces
        // it.
        if (resultCode == RESULT_CANCELED) return;
        switch (requestCode) {
            case 1:
                // If the result carries no flag, live push is taken as on.
                livePushEnabled = data.getBooleanExtra("extra_key_is_live_push", true);
                break;
        }
    }

    /**
     * Loading is started from initViews instead, so this hook has nothing left to do.
     */
    @Override
    protected void loadData() {

    }

    // 清楚缓存
    private void clearCache() {
        // On the io scheduler, deletes the avatar and image cache directories and recreates them
        // empty so later writes still find them, then completes without emitting any value.
        rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(rx.Subscriber<? super Boolean> t) {

                File avatarFile = new File(FileConstants.AVATAR_CACHE_DIR);
                File imageFile = new File(FileConstants.IMAGE_CACHE_DIR);
                FileConstants.deleteFile(avatarFile);
                FileConstants.deleteFile(imageFile);
                avatarFile.mkdirs();
                imageFile.mkdirs();
                t.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<Boolean>() {

            @Override
            public void onCompleted() {
                // Only a completed run shows the success toast and resets the size label to 0 KB;
                // an error reaches the empty onError below, so the label keeps its old size.
                LogUtils.log(TAG, "cleanCache  onCompleted");
                ToastUtils.show(getApplicationContext(), R.string.clean_success);
                cachedSizeText.setText("0 KB");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
        });
    }

    /**
     * 刷新一下界面上的缓存体积
     */
    private void refreshCacheSize() {
        // Computes the combined size text of the avatar and image cache directories on the io
        // scheduler and shows it on the main thread; an error leaves the label unchanged.
        rx.Observable.create(new rx.Observable.OnSubscribe<String>() {

            @Override
            public void call(rx.Subscriber<? super String> t) {
                t.onNext(FileConstants.getDirsSize(FileConstants.AVATAR_CACHE_DIR, FileConstants.IMAGE_CACHE_DIR));
                t.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<String>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String t) {
                cachedSizeText.setText(t);
            }
        });
    }

    /**
     * 更新绑定的账号信息
     */
    private void updateBindAccounts() {
        // Turns the QQ, WeChat and Weibo icons off first, so a binding removed since the last
        // onStart does not stay lit, then turns on the icon for each auth type found in the cached
        // user info.
        qqBindIv.setEnabled(false);
        weixinBindIv.setEnabled(false);
        weiboBindIv.setEnabled(false);
        UserInfoEntity userInfoEntity = YZBApplication.getUserInfo();
        if (userInfoEntity != null && userInfoEntity.getAuth() != null) {
            for (UserAuthEntity auth : userInfoEntity.getAuth()) {
                // Types are matched as the exact strings phone, qq, weixin and sina; any other
                // type is ignored.
                if ("phone".equals(auth.getType())) {
                    phoneBindIv.setEnabled(true);
                } else if ("qq".equals(auth.getType())) {
                    qqBindIv.setEnabled(true);
                } else if ("weixin".equals(auth.getType())) {
                    weixinBindIv.setEnabled(true);
                } else if ("sina".equals(auth.getType())) {
                    weiboBindIv.setEnabled(true);
                }
            }
        }
    }

    /**
     * 展示退出提醒对话框
     */
    private void showExitDialog() {
        // The confirm dialog is built once, and its confirm button runs performLogout.
        if (exitDialog == null) {
            exitDialog = DialogUtils.createConfirmDialog(this, getString(R.string.content_confirm_exit), (dialogInterface, i) -> performLogout(dialogInterface, i));
        }
        exitDialog.show();
    }

    private void openActivity(Class clzz) {
        startActivity(new Intent(getApplicationContext(), clzz));
    }

    private void openPasswordManager() {
        startActivity(new Intent(this, ManagePasswordSelectorActivity.class));
    }

    // video float toggle callback
    private void onVideoFloatToggle(CheckBox videoFloatCb, CompoundButton compoundButton, boolean isChecked) {
        // Unchecking, or checking with the overlay permission already granted, just saves the new
        // state; only checking without permission goes on to the request below.
        if (FloatWindowPermission.hasPermission(mActivity) || !isChecked) {
            AppPreferences.getInstance().putBoolean("video_float_enable", isChecked);
            AppLocalConfig.INSTANCE.setFloatWindowSwitch(isChecked);
            return;
        }
        FloatWindowPermission.requestPermission(mActivity, new FloatWindowPermission.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                // setChecked fires this same listener again when the state changes: a denial moves
                // the box from checked to unchecked, which comes back with isChecked false and
                // saves off; a grant leaves the box checked, so no second call happens.
                videoFloatCb.setChecked(granted);
                AppPreferences.getInstance().putBoolean("video_float_enable", granted);
                AppLocalConfig.INSTANCE.setFloatWindowSwitch(granted);
            }
        });
    }

    // follow notice toggle callback
    private void onNoticeFollowChanged(CompoundButton compoundButton, boolean isChecked) {
        // Saves the follow notice choice locally and tracks the toggle; the server learns of it
        // only when uploadSwitchSettings reads this box.
        AppPreferences.from(getApplicationContext()).putBoolean("key_notice_me_advise", isChecked);
        EventTracker.track("mine_setting_notification_followed");
    }

    // chat notice toggle callback
    private void onNoticeChatChanged(CompoundButton compoundButton, boolean isChecked) {
        // Writes both keys that initViews reads for this box, so either seed gives the same result
        // on the next visit.
        AppPreferences.from(getApplicationContext()).putBoolean("key_private_chat_me_advise", isChecked);
        AppPreferences.from(getApplicationContext()).putBoolean("key_notice_push_new_chat", isChecked);
        EventTracker.track("mine_setting_notification_new_chat");
    }

    // do not disturb toggle callback
    private void onNotDisturbChanged(CompoundButton compoundButton, boolean isChecked) {
        AppPreferences.from(getApplicationContext()).putBoolean("key_not_notice", isChecked);
        EventTracker.track("mine_setting_not_disturb");
    }

    // logout dialog confirm callback
    private void performLogout(DialogInterface dialogInterface, int i) {
        // Uploads the current switches and clears the stored playback position, sets the
        // show-password flag, resets the bag status, and clears the network session before handing
        // over to logout.
        userModel.checkVerified(null);
        uploadSwitchSettings();
        AppPreferences.from(getApplicationContext()).remove("last_watch_playback_vid");
        AppPreferences.from(getApplicationContext()).remove("last_watch_playback_position");
        AppPreferences.from(getApplicationContext()).putBoolean("user_show_set_password", true);
        //退出之后抢完大福包将状态置为未抢
        AppPreferences.getInstance().putBoolean("ling_qu_big_bless_bag_status", false);
        EVBaseNetworkClient.getInstance().clearSession();
        logout();
    }

    private void uploadSwitchSettings() {
        // Sends seven switches in this order: live push, follow notice, all notice,
        // do-not-disturb, live room, live stealth and list stealth, each as OPEN when on and CLOSE
        // when off.
        AppgwRepository.INSTANCE.userEditSettings(livePushEnabled ? SwitchEnum.OPEN : SwitchEnum.CLOSE, followEventCb.isChecked() ? SwitchEnum.OPEN : SwitchEnum.CLOSE, allNoticeCb.isChecked() ? SwitchEnum.OPEN : SwitchEnum.CLOSE, doNotDisturbCb.isChecked() ? SwitchEnum.OPEN : SwitchEnum.CLOSE, liveRoomCb.isChecked() ? SwitchEnum.OPEN : SwitchEnum.CLOSE, liveStealthCb.isChecked() ? SwitchEnum.OPEN : SwitchEnum.CLOSE, listStealthCb.isChecked() ? SwitchEnum.OPEN : SwitchEnum.CLOSE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResponse<Object> response) {
                // The two int preferences are set from the boxes, 1 for checked and 0
                // for not, under the same keys loadUserSettings fills from the server, whatever
                // the outcome.
                if (!response.isSuccess()) {
                    // A rejected upload shows the server's own message text.
                    ToastUtils.showText(YZBApplication.getAppContext(), response.getMessage());
                }
                appPreferences.putInt("do_not_disturb_mode_switch", doNotDisturbCb.isChecked() ? 1 : 0);
                appPreferences.putInt("key_tessa_you", liveRoomCb.isChecked() ? 1 : 0);
            }

            @Override
            public void onError(@NonNull Throwable t) {
                // A failed request shows the generic network toast instead of a server message.
                ToastUtils.show(YZBApplication.getAppContext(), R.string.msg_network_bad_check_retry);
                appPreferences.putInt("do_not_disturb_mode_switch", doNotDisturbCb.isChecked() ? 1 : 0);
                appPreferences.putInt("key_tessa_you", liveRoomCb.isChecked() ? 1 : 0);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}

/*
 * Sets up the app's process-wide state at startup and keeps a few runtime flags that screens read
 * and write. onCreate stores the single instance first and saves a user-agent string. It then
 * starts logging, storage, push, database, downloader, payment, WeChat and network libraries in a
 * fixed order, and ends by installing a global RxJava error handler. The static accessors return
 * that stored instance, so they give null if called before onCreate. A static block sets the
 * default pull-to-refresh header and footer for every SmartRefreshLayout when the class loads.
 */
package com.qz.video.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.lorvedor.evlivemodule.log.config.ServerUrlProvider;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.module.livestudio.activity.BaseRoomActivity;
import com.lorvedor.sdk.im.EVIMClient;
import com.lorvedor.sdk.network.NetworkConfig;
import com.brivatix.common.lifecycle.ActivityStack;
import com.brivatix.resources.AppContextHolder;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.EvNetworkApi;
import com.talteren.network.NetworkPrefs;
import com.talteren.network.response.UserInfoEntity;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.qz.video.chat_new.greendao.ChatDaoSession;
import com.qz.video.chat_new.greendao.DaoMaster;
import com.qz.video.push.PushHelper;
import com.qz.video.utils.ActivityTracker;
import com.qz.video.utils.ActivityUtils;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.ChannelUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.qz.video.utils.logger.LogManager;
import com.qz.video.app.AppInitializer;
import com.rose.lily.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.mmkv.MMKV;
import com.tencent.mta.track.StatisticsDataAPI;

import org.greenrobot.greendao.database.Database;

import sdk.network.host.config.UrlHost;
import app.chat.invite.AppPreferences;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.util.Locale;

public class YZBApplication extends MultiDexApplication {

    /**
     * Set in onCreate and never cleared. getInstance, getContext and getAppContext all return this
     * field.
     */
    private static YZBApplication instance;
    private final static String TAG = YZBApplication.class.getSimpleName();

    private boolean liveModeEnabled;
    private boolean featureFlag;
    private int counter = 0;
    /**
     * Stays null in any process other than the main one, and also when opening the database
     * throws.
     */
    private static ChatDaoSession daoSession = null;
    private boolean homeFeatureOn;
    private boolean homeCreated;
    private int liveStatus;

    /**
     * Uses reflection in two separate try blocks, so a failure in the first still lets the second
     * run. The second block gets the current ActivityThread and sets its mHiddenApiWarningShown
     * flag to true. onCreate calls this only on API 28 and above.
     */
    private void disableHiddenApiWarning() {
        try {
            Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class).setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class<?> aClass = Class.forName("android.app.ActivityThread");
            Method declaredMethod = aClass.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = aClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupStrictMode() {
        // The builder enables no detections, so on API 24 and above this installs an empty VM
        // policy in place of any earlier one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .build()
            );
        }
    }

    public static YZBApplication getInstance() {
        return instance;
    }

    public static ChatDaoSession getDaoSession() {
        return daoSession;
    }
    /**
     * Reads the IM id straight from getUserInfo's result, so locally stored user info must exist
     * when this is called.
     */
    public static String getImUserId() {
        UserInfoEntity userInfo = YZBApplication.getUserInfo();
        return userInfo.getImUser();
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static AppPreferences getPrefs() {
        return AppPreferences.getInstance(getInstance());
    }

    /**
     * 获取用户信息
     */
    public static UserInfoEntity getUserInfo() {
        return AppLocalConfig.getUserInfo();
    }

    private void initDownloader() {
        // Downloads use 15,000 ms connect and read timeouts and open direct connections through
        // Proxy.NO_PROXY, ignoring any system proxy.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000).readTimeout(15_000).proxy(Proxy.NO_PROXY)))
                .commit();
    }

    private void initDatabase() {
        try {
            // Compares the current process name with the package name, so only the main process
            // creates the database session.
            if ((ActivityUtils.getProcessName(this)).equals(this.getPackageName())) {
                // 只能由 Master 来管理 Session
                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "chat-db");
                Database database = helper.getWritableDb();
                if (database.getRawDatabase() != null) {
                    // Only an android SQLiteDatabase underneath accepts setLocale, which sets the
                    // locale used for its localized text ordering.
                    if (database.getRawDatabase() instanceof SQLiteDatabase) {
                        ((SQLiteDatabase) database.getRawDatabase()).setLocale(Locale.CHINESE);
                    }
                }
                DaoMaster daoMaster = new DaoMaster(database);
                daoSession = daoMaster.newSession();
            }
        } catch (Exception e) {
        }
    }


    /**
     * 网络配置初始化
     */
    private void initNetwork() {
        // Builds the same user-agent string as onCreate and saves it again, so the stored value
        // stays the same. The NetworkConfig user agent set further down uses the "6.0.6.0318"
        // version in both legacy and current builds.
        String channel = ChannelUtils.getChannel(YZBApplication.this);
        // Same format and version choice as in onCreate. It is passed both to the log
        // module and to the stored prefs.
        String lorvedorUserAgent = String.format("%s; %s android v%s-%s", System.getProperty("http.agent"), "ellite", ChannelFlags.isLegacyVersion() ? "5.13.0.1114" : "6.0.6.0318", channel);
        ServerUrlProvider.setUserAgent(lorvedorUserAgent);
        NetworkPrefs.saveUserAgent(YZBApplication.this, lorvedorUserAgent);
        NetworkConfig networkConfig = new NetworkConfig();
        ActivityUtils.isDebugMode();
        networkConfig.setDebugMode(false);
        networkConfig.setLogEnabled(false);
        networkConfig.setConfigFileName("releaseNetworkConfig.json");
        networkConfig.setUserAgent(String.format("%s; %s android v%s-%s", System.getProperty("http.agent"), "ellite", "6.0.6.0318", channel));
        // Network setup runs before the live-studio and IM clients are started. The IM client
        // takes its host from UrlHost using this context.
        EvNetworkApi.init(getApplicationContext(), false, 5230, networkConfig, -1L);
        LiveStudioManager.init(YZBApplication.this, false);
        EVIMClient.getInstance().init(YZBApplication.this, UrlHost.getHost(getApplicationContext()), false);
        com.kongqw.permissionslibrary.XPermissionsManager.init(this);
    }

    public static void clearUserCache() {
        // Clears every remark stored for other users, through the application instance.
        UserDisplayHelper.removeAllUserRemarks(getInstance());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The wrapped context becomes this Application's base, so resources and services requested
        // from the application go through ActivityUtils' wrapper.
        super.attachBaseContext(ActivityUtils.wrapContext(base));
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public boolean isHomeVideoEnabled() {
        // A missing key gives -10, which is not 1, so the feature is off until the preference
        // holds exactly 1.
        return AppPreferences.getInstance(instance).getInt("home_page_vedio", -10) == 1;
    }

    /**
     * Returns false in every case.
     */
    public boolean isProxyEnabled() {
        ChannelUtils.getChannel(YZBApplication.getInstance());
        return false;
    }

    public boolean hasPaypalKey() {
        // True only when a non-empty value is stored under "key_pay_pal".
        String k = getPrefs().getString("key_pay_pal");
        return !TextUtils.isEmpty(k);
    }

    public boolean isLiveModeEnabled() {
        return liveModeEnabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so every initialiser below can already use the static
        // accessors.
        instance = this;
        ActivityStack.getInstance().initActivityListener(this);
        AppContextHolder.ContextHolder.init(this, false);

        String channel = ChannelUtils.getChannel(YZBApplication.this);
        String lorvedorUserAgent;
        // Legacy builds report "5.13.0.1114" and others report "6.0.6.0318". The channel is
        // appended after a dash, and the result is prefixed by the system http.agent.
        if (ChannelFlags.isLegacyVersion()) {
            lorvedorUserAgent = String.format("%s; %s android v%s-%s", System.getProperty("http.agent"), "ellite", "5.13.0.1114", channel);
        } else {
            lorvedorUserAgent = String.format("%s; %s android v%s-%s", System.getProperty("http.agent"), "ellite", "6.0.6.0318", channel);
        }
        NetworkPrefs.saveUserAgent(YZBApplication.this, lorvedorUserAgent);

        // Each library start below sits in its own try block with an empty catch. A failure is
        // dropped, and the following steps still run.
        try {
            registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        } catch (Exception e) {
        }

        try {
            ChannelUtils.init(this);
        } catch (Exception e) {
        }

        try {
            StatisticsDataAPI.instance(this);
        } catch (Exception e) {
        }

        try {
            LogManager.init(instance);
        } catch (Exception e) {
        }

        try {
            LogManager.setDebug(false);
        } catch (Exception e) {
        }

        try {
            AppInitializer.INSTANCE.init(instance);
        } catch (Exception e) {
        }

        try {
            MMKV.initialize(this);
        } catch (Exception e) {
        }

        setupStrictMode();

        // Push, database and downloader setup are not wrapped. An exception from push or the
        // downloader ends onCreate at that point, while initDatabase catches its own errors.
        PushHelper.INSTANCE.initPush();
        initDatabase();
        initDownloader();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            disableHiddenApiWarning();
        }

        try {
            com.paypal.android.sdk.onetouch.core.PayPalOneTouchCore.useHardcodedConfig(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        com.kongqw.wechathelper.WeChatClient.getInstance(this).setDebug(false);
        // initNetwork runs after the user agent has already been saved above, and it saves the
        // same string again.
        initNetwork();

        // handle undeliverable error
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Glide is told to release its memory caches when the system is low on memory.
        Glide.with(this).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /** True while a live room (watching or streaming) is the activity in front. */
    public boolean isInLiveRoom() {
        // When no activity is tracked, instanceof gives false, so this is also false before the
        // first activity starts.
        return ActivityTracker.getInstance().getCurrentActivity() instanceof BaseRoomActivity;
    }

    public void setHomeCreated(boolean homeCreated) {
        this.homeCreated = homeCreated;
    }

    public boolean isHomeFeatureOn() {
        return homeFeatureOn;
    }

    public boolean hasMiLiaoControl() {
        String k = AppPreferences.getInstance().getString("key_mi_liao_control");
        return !TextUtils.isEmpty(k);
    }

    public void setFeatureFlag(boolean featureFlag) {
        this.featureFlag = featureFlag;
    }

    /**
     * Turning live mode off also resets liveStatus to 0. Turning it on leaves the last status
     * unchanged.
     */
    public void setLiveModeEnabled(boolean liveModeEnabled) {
        this.liveModeEnabled = liveModeEnabled;
        if (!liveModeEnabled) {
            setLiveStatus(0);
        }
    }

    public void setHomeFeatureOn(boolean homeFeatureOn) {
        this.homeFeatureOn = homeFeatureOn;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }


    static {
        // Runs once when the class is loaded, before onCreate, and sets global defaults used by
        // every SmartRefreshLayout built afterwards.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout refreshLayout) {
                refreshLayout.setPrimaryColorsId(R.color.header_tab_color);
                refreshLayout.setDragRate(1.0F);
                return new MaterialHeader(context);
            }
        });
        // The first footer creator has a colorF2 background and primary color, a black3 accent and
        // a 13-unit title text size.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout refreshLayout) {
                ClassicsFooter classicsFooter = new com.scwang.smart.refresh.footer.ClassicsFooter(context);
                classicsFooter.setBackgroundColor(ContextCompat.getColor(context, R.color.colorF2));
                classicsFooter.setAccentColor(ContextCompat.getColor(context, R.color.black3));
                classicsFooter.setTextSizeTitle(13f);
                classicsFooter.setPrimaryColor(ContextCompat.getColor(context, R.color.colorF2));
                refreshLayout.setDragRate(1F);
                return classicsFooter;
            }
        });
        // Each default-creator call sets a single global creator, so these lambda registrations
        // replace the anonymous ones above and decide the header and footer that layouts get.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, refreshLayout) -> {
            refreshLayout.setPrimaryColorsId(R.color.header_tab_color);
            refreshLayout.setDragRate(1f);
            return new MaterialHeader(context);

        });
        // The footer that layouts finally get uses transparent and darker_gray primary colors
        // instead of the colorF2 styling above.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //全局设置Footer颜色
            layout.setPrimaryColorsId(android.R.color.transparent, android.R.color.darker_gray);
            return new ClassicsFooter(context);
        });
    }
}

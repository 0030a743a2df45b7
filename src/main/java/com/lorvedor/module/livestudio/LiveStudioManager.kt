/*
 * Opens the live-streaming screens and configures the shared EVLiveClient before each one starts.
 * The room-opening methods close the caller if it is a watcher or room activity, then call
 * initLiveClient, finish every tracked watcher activity, and start the target activity;
 * openPlayback and openStreamer skip the first step. initLiveClient is the common setup step: it
 * takes the app context from EVBaseNetworkClient and writes the pusher, app ids, TRTC values,
 * video size and capture flags into EVLiveClient. init and startPusher pass their arguments
 * straight to EVLiveClient, and VideoSource records which list a scrollable studio was opened
 * from.
 */
package com.lorvedor.module.livestudio

import android.content.Context
import com.lorvedor.module.livestudio.activity.BaseRoomActivity
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.activity.PlaybackActivity
import com.lorvedor.module.livestudio.activity.ScrollableLiveStudioActivity
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.activity.UserLiveStudioActivity
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.util.StudioUtils
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.DebugChecker
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.NumberUtils
import com.brivatix.live.beauty.BeautyEngineFactory
import com.brivatix.live.enums.EVVideoDimensions
import com.brivatix.live.pusher.LivePusherFactory
import com.talteren.network.AppConfig
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import app.res.EVLiveClient

object LiveStudioManager {

    /** Called once by the application: gives the live client its context and debug flag. */
    @JvmStatic
    fun init(application: android.app.Application, debug: Boolean) {
        EVLiveClient.init(application, debug)
    }

    /**
     * Passes parentEnable unchanged to EVLiveClient.startLive and does not call initLiveClient
     * itself.
     */
    @JvmStatic
    fun startPusher(context: Context, parentEnable: Boolean) {
        EVLiveClient.startLive(context, parentEnable)
    }

    /**
     * Opens the watcher room for vid and can be called from any Context, not only an activity.
     */
    @JvmStatic
    fun enterWatcherRoom(activity: Context, vid: String) {
        // A BaseWatcherActivity caller is finished directly, a BaseRoomActivity caller is finished
        // through the safe cast, and any other Context, such as an Application, is left running.
        if (activity is BaseWatcherActivity) {
            activity.finish()
        } else {
            (activity as? BaseWatcherActivity)?.finish()
            (activity as? BaseRoomActivity)?.finish()
        }
        initLiveClient()
        BaseWatcherActivity.finishAllActivities()
        // hasActivities is checked right after finishAllActivities. If the check still reports
        // activities, the StudioUtils flag is set to true first; both branches then start the same
        // watcher activity with vid.
        if (!BaseWatcherActivity.hasActivities()) {
            LiveStudioWatcherActivity.start(activity, vid)
        } else {
            StudioUtils.setFlag(true)
            LiveStudioWatcherActivity.start(activity, vid)
        }
    }

    /**
     * 打开可滑动的直播间
     * @param activity 上下文Activity
     * @param startVid 开始播放的视频ID
     * @param startType 起始类型
     */
    @JvmStatic
    fun openScrollableStudio(
        activity: android.app.Activity,
        startVid: String,
        startType: ScrollableLiveStudioAdapter.StudioType,
        startPosition: Int,
        startLiveCount: Int,
        startPlaybackCount: Int
    ) {
        if (activity is BaseWatcherActivity) {
            activity.finish()
        } else {
            (activity as? BaseWatcherActivity)?.finish()
            (activity as? BaseRoomActivity)?.finish()
        }
        initLiveClient()
        BaseWatcherActivity.finishAllActivities()
        ScrollableLiveStudioActivity.start(activity, startVid, startType)
    }

    @JvmStatic
    @JvmOverloads
    fun openScrollableStudioWithSource(
        activity: android.app.Activity,
        startVid: String,
        startType: ScrollableLiveStudioAdapter.StudioType,
        videoSource: VideoSource,
        startId: Long? = null
    ) {
        if (activity is BaseWatcherActivity) {
            activity.finish()
        } else {
            (activity as? BaseWatcherActivity)?.finish()
            (activity as? BaseRoomActivity)?.finish()
        }
        initLiveClient()
        BaseWatcherActivity.finishAllActivities()
        ScrollableLiveStudioActivity.startWithSource(activity, startVid, startType, videoSource, startId)
    }

    @JvmStatic
    @JvmOverloads
    fun openScrollableStudioWithSourceAndIndex(
        activity: android.app.Activity,
        startVid: String,
        startType: ScrollableLiveStudioAdapter.StudioType,
        videoSource: VideoSource,
        startId: Long? = 0L,
        startIndex: Int
    ) {
        if (activity is BaseWatcherActivity) {
            activity.finish()
        } else {
            (activity as? BaseWatcherActivity)?.finish()
            (activity as? BaseRoomActivity)?.finish()
        }
        initLiveClient()
        BaseWatcherActivity.finishAllActivities()
        ScrollableLiveStudioActivity.startWithHorizontal(activity, startVid, startType, videoSource, startId, startIndex)
    }

    /**
     * Works like enterWatcherRoom but always starts the watcher activity directly, without
     * checking hasActivities or setting the StudioUtils flag.
     */
    @JvmStatic
    fun enterWatcherRoomFromContext(activity: Context, vid: String) {
        if (activity is BaseWatcherActivity) {
            activity.finish()
        } else {
            (activity as? BaseWatcherActivity)?.finish()
            (activity as? BaseRoomActivity)?.finish()
        }
        initLiveClient()
        BaseWatcherActivity.finishAllActivities()
        LiveStudioWatcherActivity.start(activity, vid)
    }

    /**
     * The calling activity stays open, and a null playbackVid is passed unchanged to
     * PlaybackActivity.
     */
    @JvmStatic
    fun openPlayback(activity: android.app.Activity, playbackVid: String?) {
        initLiveClient()
        BaseWatcherActivity.finishAllActivities()
        PlaybackActivity.start(activity, playbackVid)
    }

    /**
     * Calls initLiveClient twice, first with no beauty argument and then with enableBeauty. A
     * beauty engine is installed only when enableBeauty is exactly true; null and false both skip
     * setBeauty.
     */
    @JvmStatic
    fun openStreamer(activity: android.app.Activity, enableBeauty: Boolean?) {
        initLiveClient()
        BaseWatcherActivity.finishAllActivities()
        initLiveClient(enableBeauty)
        StreamerActivity.Launcher.start(activity)
    }

    @JvmStatic
    fun openUserLiveStudio(activity: android.app.Activity, userName: String?) {
        if (activity is BaseWatcherActivity) {
            activity.finish()
        } else {
            (activity as? BaseWatcherActivity)?.finish()
            (activity as? BaseRoomActivity)?.finish()
        }
        initLiveClient()
        BaseWatcherActivity.finishAllActivities()
        UserLiveStudioActivity.Launcher.start(activity, userName)
    }

    /**
     * Safe to call many times: each call writes the same AppConfig values into EVLiveClient again,
     * and only the beauty engine depends on the argument.
     */
    fun initLiveClient(enableBeauty: Boolean? = null) {
        val context = EVBaseNetworkClient.getContext()
        val debugChecker = DebugChecker(context)

        // 根据debug模式选择分辨率
        val videoDimensions = if (debugChecker.isDebug()) {
            LogUtils.info("initEVLiveClient", "debug：W540_H960")
            // 使用720x1280分辨率（调试时也可以用这个）
            EVVideoDimensions.W720_H1280
        } else {
            LogUtils.info("initEVLiveClient", "debug：W720_H1280")
            // 使用720x1280分辨率（调试时也可以用这个）
            EVVideoDimensions.W720_H1280
        }

        // EVLiveClient is referenced as a value, so it is a singleton object, and every assignment
        // below changes state shared by all callers.
        val liveClient = EVLiveClient

        // 配置美颜功能
        if (enableBeauty == true) {
            liveClient.setBeauty(BeautyEngineFactory.createByteDanceEngine())
        }

        liveClient.pusher = LivePusherFactory.getLivePusher()
        liveClient.pkBg = AppConfig.pkBg
        liveClient.platformId = "168"
        liveClient.appId = AppConfig.agoraAppId
        // Each TRTC setting in AppConfig is converted with parseIntOrDefault, using 0 as the
        // default.
        liveClient.setTrtcConfig(
            NumberUtils.parseIntOrDefault(AppConfig.trtcAppId, 0),
            NumberUtils.parseIntOrDefault(AppConfig.trtcSdkAppId, 0),
            NumberUtils.parseIntOrDefault(AppConfig.trtcBizId, 0)
        )

        liveClient.setVideoDimensions(videoDimensions)
        liveClient.setCaptureEnabled(true)
        liveClient.setPreviewEnabled(true)
    }

    /**
     * Passed to startWithSource and startWithHorizontal of ScrollableLiveStudioActivity along with
     * the starting vid and type.
     */
    enum class VideoSource {
        RECOMMEND, // 直播流推荐
        HOT,       // 热播视频列表
        CATEGORY   // 分区列表
    }
}

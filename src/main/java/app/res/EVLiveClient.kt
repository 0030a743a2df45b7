package app.res

import android.content.Context
import com.brivatix.live.beauty.BeautyManager
import com.brivatix.live.beauty.ByteDanceBeautyEngine
import com.brivatix.live.enums.EVVideoDimensions
import com.brivatix.live.pusher.LivePusher

/**
 * The live SDK's settings for the whole process: the application context and debug flag given at
 * start-up, the pusher in use, the RTC ids (Agora app id, TRTC ids) and the video settings of the
 * next broadcast. LiveStudioManager writes them before each room screen opens; the pusher and
 * RTC managers read them.
 */
object EVLiveClient {

    private lateinit var appContext: Context
    private var debug = false

    var pusher: LivePusher? = null
    var pkBg: String? = null
    var platformId: String? = null

    /** Agora app id; empty when Agora is not configured. */
    var appId: String? = null

    var trtcAppId = 0
        private set
    var trtcSdkAppId = 0
        private set
    var trtcBizId = 0
        private set

    var videoDimensions = EVVideoDimensions.W720_H1280
        private set
    var captureEnabled = true
        private set
    var previewEnabled = true
        private set

    fun init(context: Context, debug: Boolean) {
        appContext = context.applicationContext ?: context
        this.debug = debug
    }

    fun getContext(): Context = appContext

    fun isDebug(): Boolean = debug

    fun setTrtcConfig(appId: Int, sdkAppId: Int, bizId: Int) {
        trtcAppId = appId
        trtcSdkAppId = sdkAppId
        trtcBizId = bizId
    }

    fun isSupportTRTC(): Boolean = trtcSdkAppId > 0

    fun isSupportAgoraRTC(): Boolean = !appId.isNullOrEmpty()

    fun setVideoDimensions(dimensions: EVVideoDimensions) {
        videoDimensions = dimensions
    }

    fun setCaptureEnabled(enabled: Boolean) {
        captureEnabled = enabled
    }

    fun setPreviewEnabled(enabled: Boolean) {
        previewEnabled = enabled
    }

    /** The beauty engine of the next broadcasts. */
    fun setBeauty(engine: ByteDanceBeautyEngine) {
        BeautyManager.getInstance().beautyEngine = engine
    }

    fun setMuted(muted: Boolean) {
        pusher?.muteLocalAudio2(muted)
    }

    /**
     * Prepares the pusher with the given context; with [parentEnable] it also starts pushing to
     * the RTMP address set on it.
     */
    fun startLive(context: Context, parentEnable: Boolean) {
        val livePusher = pusher ?: return
        livePusher.init(context)
        if (parentEnable) livePusher.startPusher2()
    }
}

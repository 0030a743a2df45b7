package live.sdk.core.rtc

import com.brivatix.live.pusher.view.PusherPreviewView
import com.brivatix.live.rtc.enums.RTCEngineType
import com.brivatix.live.watcher.view.EVMediaPlayerView
import media.live.rtc.listener.RtcListener

/**
 * A real-time (RTC) engine of a vendor, used for link-mic and two-way PK: it pushes the local
 * camera and shows the remote side in the given views.
 */
interface RtcEngine {
    val engineType: RTCEngineType

    /** Text of the engine's current state, for the anchor's status notification. */
    val statusInfo: String?

    fun isPushing(): Boolean

    /** Joins the RTC room; an anchor also pushes its stream to [pushUrl] (a watcher passes null). */
    fun startRtc(pushUrl: String?, previewView: PusherPreviewView?, playerView: EVMediaPlayerView?)

    fun setRtcListener(listener: RtcListener?)

    fun muteLocalAudio(mute: Boolean, callback: (success: Boolean) -> Unit)

    /** Leaves the RTC room. */
    fun stopRtc()

    /** Stops pushing and playing. */
    fun stop()

    fun release()
}

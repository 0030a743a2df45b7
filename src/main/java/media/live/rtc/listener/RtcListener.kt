package media.live.rtc.listener

import com.brivatix.live.rtc.enums.RTCEngineType

/** Told by an RTC engine (link-mic, two-way PK) when it fails. */
interface RtcListener {
    fun onRtcError(rtcEngineType: RTCEngineType, errorMessage: String?)
}

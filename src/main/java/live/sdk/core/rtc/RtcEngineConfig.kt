package live.sdk.core.rtc

import com.brivatix.live.rtc.enums.RTCEngineType

/** Which vendor's RTC engine the next link-mic or PK uses. */
class RtcEngineConfig private constructor(val engineType: RTCEngineType) {
    companion object {
        @JvmStatic
        fun trtc() = RtcEngineConfig(RTCEngineType.TRTC)

        @JvmStatic
        fun agora() = RtcEngineConfig(RTCEngineType.AGORA)
    }
}

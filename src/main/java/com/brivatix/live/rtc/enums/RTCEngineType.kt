package com.brivatix.live.rtc.enums

/** The RTC engines the link-mic and PK calls can run on; label is the vendor's name as shown. */
enum class RTCEngineType(val label: String) {
    TRTC("腾讯"),
    AGORA("声网")
}

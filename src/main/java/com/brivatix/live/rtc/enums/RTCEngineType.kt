package com.brivatix.live.rtc.enums

/** The RTC engines the link-mic and PK calls can run on. */
enum class RTCEngineType {
    TRTC,
    AGORA
}

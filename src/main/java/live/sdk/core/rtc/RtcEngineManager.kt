package live.sdk.core.rtc

/**
 * Holds the RTC engine choice of the process. [rtcEngine] is the engine of the chosen vendor,
 * set by that vendor's integration; it is null while none is set (no vendor RTC SDK is part of
 * this build), and link-mic and two-way PK then run without video.
 */
class RtcEngineManager private constructor() {

    var config: RtcEngineConfig? = null
        private set

    var rtcEngine: RtcEngine? = null

    /** Chooses the vendor; an engine of another vendor is released and dropped. */
    fun setConfig(config: RtcEngineConfig) {
        if (rtcEngine != null && rtcEngine?.engineType != config.engineType) {
            rtcEngine?.release()
            rtcEngine = null
        }
        this.config = config
    }

    companion object {
        private val manager by lazy { RtcEngineManager() }

        @JvmStatic
        fun getInstance(): RtcEngineManager = manager
    }
}

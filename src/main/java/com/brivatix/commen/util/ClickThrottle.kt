package com.brivatix.commen.util

import android.os.SystemClock

/**
 * Guards against double taps: a tap within the interval of the last accepted one is reported as
 * too fast, and only accepted taps restart the interval. The guard is shared by the whole app; a clock
 * that went back (a new boot, or a test host's fresh clock) starts the interval afresh.
 */
class ClickThrottle {
    companion object {
        private const val DEFAULT_INTERVAL = 500L
        private var lastAccepted = 0L

        @JvmStatic
        @JvmOverloads
        fun isBlocked(intervalMillis: Long = DEFAULT_INTERVAL): Boolean {
            val now = SystemClock.elapsedRealtime()
            if (lastAccepted != 0L && now >= lastAccepted && now - lastAccepted < intervalMillis) return true
            lastAccepted = now
            return false
        }

        @JvmStatic
        fun isFastClick(): Boolean = isBlocked(DEFAULT_INTERVAL)
    }
}

package com.lorvedor.evlivemodule.notification

/** The notification of the live (room status) heartbeat. */
class HeartbeatsLiveNotification private constructor() : HeartbeatsNotification(0x4c01) {
    companion object {
        val instance: HeartbeatsLiveNotification by lazy { HeartbeatsLiveNotification() }
    }
}

package com.lorvedor.evlivemodule.notification

/** The notification of the link-mic heartbeat. */
class HeartbeatsMicNotification private constructor() : HeartbeatsNotification(0x4c02) {
    companion object {
        val instance: HeartbeatsMicNotification by lazy { HeartbeatsMicNotification() }
    }
}

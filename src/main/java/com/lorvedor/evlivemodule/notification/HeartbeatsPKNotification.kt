package com.lorvedor.evlivemodule.notification

/** The notification of the PK heartbeat. */
class HeartbeatsPKNotification private constructor() : HeartbeatsNotification(0x4c03) {
    companion object {
        val instance: HeartbeatsPKNotification by lazy { HeartbeatsPKNotification() }
    }
}

package com.brivatix.live.notification

import androidx.core.app.NotificationManagerCompat
import app.res.EVLiveClient

/** The "watching a live" notification of the live SDK; a room screen removes it when it closes. */
class WatcherNotification private constructor() {

    fun cancel() {
        NotificationManagerCompat.from(EVLiveClient.getContext()).cancel(NOTIFICATION_ID)
    }

    companion object {
        private const val NOTIFICATION_ID = 0x5754

        private val sharedInstance by lazy { WatcherNotification() }

        @JvmStatic
        fun getInstance(): WatcherNotification = sharedInstance
    }
}

/*
 * Shows the state of one live heartbeat as an ongoing notification on a shared low-importance
 * channel. Each subclass passes its own id, so the live, mic and PK notifications sit side by side
 * instead of replacing each other. updateContent posts or refreshes the notification, and destroy
 * cancels it.
 */
package com.lorvedor.evlivemodule.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.lorvedor.sdk.network.EVBaseNetworkClient

/**
 * An ongoing, silent notification telling the state of one heartbeat of the live (its last
 * result); [destroy] removes it when the heartbeat stops.
 */
abstract class HeartbeatsNotification(private val notificationId: Int) {

    companion object {
        const val CHANNEL_ID = "ev_live_heartbeats"
    }

    /**
     * Creates the channel on every call on Android 8.0 and later. The platform accepts the same
     * channel id again, and a notification posted there needs the channel to exist. The result is
     * null when the service cannot be cast.
     */
    private fun manager(): NotificationManager? {
        val context = EVBaseNetworkClient.getContext()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "直播状态", NotificationManager.IMPORTANCE_LOW)
            )
        }
        return manager
    }

    fun updateContent(title: String, content: String?) {
        val context = EVBaseNetworkClient.getContext()
        // An app icon id of 0 means there is none, so a system sync icon is used instead.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_sync)
            .setContentTitle(title)
            .setContentText(content ?: "")
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        // Posting with the same id replaces the previous notification, and setOnlyAlertOnce keeps
        // these updates silent.
        manager()?.notify(notificationId, notification)
    }

    fun destroy() {
        manager()?.cancel(notificationId)
    }
}

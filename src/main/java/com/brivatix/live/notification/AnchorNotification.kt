/*
 * Posts and refreshes one ongoing, low-importance notification for a broadcasting anchor, using
 * the context from EVBaseNetworkClient. Each updateNotification call rebuilds it and posts it
 * under the same fixed id, so the newest title and message replace the old ones.
 */
package com.brivatix.live.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.lorvedor.sdk.network.EVBaseNetworkClient

/**
 * The ongoing, silent notification of an anchor who is broadcasting: the push state as a title and
 * a detail line, refreshed while the live runs.
 */
class AnchorNotification private constructor() {

    companion object {
        private const val CHANNEL_ID = "ev_live_anchor"
        private const val NOTIFICATION_ID = 0x4c00

        val instance: AnchorNotification by lazy { AnchorNotification() }
    }

    fun updateNotification(title: String, message: String?) {
        val context = EVBaseNetworkClient.getContext()
        // Without a NotificationManager the update is dropped without error.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        // Channels exist only from API 26; re-creating an existing channel is a no-op, so no
        // separate setup call is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "直播中", NotificationManager.IMPORTANCE_LOW))
        }
        // An app icon of 0 falls back to a platform drawable, since a notification needs a valid
        // small icon.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.presence_video_online)
            .setContentTitle(title)
            .setContentText(message ?: "")
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }
}

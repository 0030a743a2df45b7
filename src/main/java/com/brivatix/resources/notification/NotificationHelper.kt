/*
 * Shows and clears a single download-progress notification on a dedicated silent channel. One
 * instance is shared through getInstance, which builds it with the context of the first caller
 * only. The channel is created when the instance is built and again before each progress update,
 * in both cases only when notifications are enabled. showProgress and cancelNotification use the
 * same notification id, so each update replaces the last and cancel removes it.
 */
package com.brivatix.resources.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.brivatix.resources.AppContextHolder

class NotificationHelper private constructor(context: Context) {

    private var notificationManager:NotificationManager

    init {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The channel is created here if notifications are enabled when the instance is built.
        if (AppContextHolder.isNotificationEnabled()){
            createChannel()
        }
    }

    private fun createChannel() {
        // Channels exist only on Android 8.0 and later; on older versions this does nothing and
        // the builder's channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var channel = NotificationChannel(
                    "CHANNEL_ID_NOTIFICATION_RESOURCES_DOWNLOAD",
                    "资源下载通知",
                    NotificationManager.IMPORTANCE_HIGH)
            channel.description = "资源下载通知通道"
            channel.enableLights(false) //是否开启指示灯
            channel.enableVibration(false) //是否震动
            channel.setVibrationPattern(LongArray(0))
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun cancelNotification() {
        notificationManager.cancel(5001)
    }

    /**
     * Shows progress as, for example, 30 / 100 with a matching determinate bar; the notification
     * is ongoing, so it stays until cancelNotification runs.
     */
    fun showProgress(progress: Int, max: Int) {
        if (!AppContextHolder.isNotificationEnabled()) {
            return
        }
        createChannel()

        val notification = NotificationCompat.Builder(AppContextHolder.getContext(), "CHANNEL_ID_NOTIFICATION_RESOURCES_DOWNLOAD")
                .setOngoing(true)
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle("资源下载中")
                .setContentText(String.format("%s / %s", progress, max))
                .setProgress(max, progress, false)
                .setDefaults(0)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .build()

        notificationManager.notify(5001, notification)
    }

    companion object {
        @Volatile
        private var instance: NotificationHelper? = null

        @JvmStatic
        fun getInstance(context: Context): NotificationHelper {
            // Checked again under the lock so that two threads racing here build only one
            // instance.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance =
                                NotificationHelper(context)
                    }
                }
            }
            return instance!!
        }
    }
}

package com.lorvedor.sdk.im.v0

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.bean.SocketReceiveEntity

/**
 * Tells the user about a private letter that came in on the IM socket: a notification in the
 * "private letters" channel that opens the app when tapped. Text letters show their text; other
 * kinds a short label.
 */
class MessageSenders private constructor(private val context: Context) {

    companion object {
        private const val CHANNEL_ID = "ev_im_private_letter"

        @JvmStatic
        fun forContext(context: Context): MessageSenders = MessageSenders(context.applicationContext)
    }

    fun send(context: Context, message: SocketReceiveEntity.PrivateLetterMessage) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "私信", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val text = when (message.messageContentType) {
            MessageType.TEXT.type, MessageType.SEEK_TEXT.type -> message.messageContent
            MessageType.IMAGE.type -> "[图片]"
            MessageType.RED_ENVELOPE.type -> "[红包]"
            MessageType.GIFT.type -> "[礼物]"
            else -> "[新消息]"
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
            .setContentTitle(message.imUser ?: "")
            .setContentText(text)
            .setAutoCancel(true)
            .apply {
                if (launch != null) {
                    setContentIntent(
                        PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    )
                }
            }
            .build()
        // One notification per chat: a newer letter from the same user replaces the older one.
        manager.notify(CHANNEL_ID, (message.imUser ?: "").hashCode(), notification)
    }
}

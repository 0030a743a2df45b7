/*
 * Holds a screen-capture MediaProjection for whichever screen binds to it, built from the
 * permission grant that screen passes in. On bind it goes foreground with a low-importance
 * notification, reads the grant and screen metrics from the bind intent's extras, and turns the
 * grant into a projection. Clients then read that projection through LocalBinder. onDestroy stops
 * the projection and removes the notification.
 */
package com.lorvedor.module.livestudio.util.screenshots

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.BitmapFactory
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Build
import android.os.IBinder

import com.brivatix.common.util.LogUtils
import com.lorvedor.module.livestudio.R

class ScreenRecordService : Service() {

    private val TAG = "ScreenRecordService"
    private var screenWidth :Int=720
    private var screenHeight :Int=1080
    private var screenDensity : Int =0
    private var mediaProjection: MediaProjection? = null
    /**
     * Grant result from the capture-permission screen; onBind reads it, and it is passed unchanged
     * to getMediaProjection together with resultData.
     */
    private var resultCode = 0
    private var resultData: Intent? = null
    private var recordHeight: Int = 0

    companion object {

    }

    // 根据授权结果获取 MediaProjection
    private fun createMediaProjection(): MediaProjection {
        // Needs resultCode and resultData already read by onBind; if the bind intent carried no
        // resultData, the !! throws NullPointerException and binding fails.
        return (getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager)
            .getMediaProjection(resultCode, resultData!!)
    }


    /**
     * onBind calls this before creating the projection, so the service is already in the
     * foreground when the projection is made.
     */
    private fun startForegroundNotification() {
        val builder = Notification.Builder(applicationContext) //获取一个Notification构造器
        val nfIntent = Intent() // 点击后的意图
        builder.setContentIntent(
            PendingIntent.getActivity(
                this, 0, nfIntent,0
            )
        ) // 设置PendingIntent
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    this.resources, R.drawable.ic_launcher
                )
            ) // 设置下拉列表中的图标(大图标)
            .setContentText("录屏截屏...") // 设置上下文内容
            .setWhen(System.currentTimeMillis()) // 设置该通知发生的时间

        /*以下是对Android 8.0的适配*/
        //普通notification适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("notification_id");
        }
        //前台服务notification适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Same id as the setChannelId call above; creating a channel whose id already exists
            // on a later bind does not add a second channel.
            val channel = NotificationChannel("notification_id", "notification_name", NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(channel)
        }
        val notification: Notification = builder.build() // 获取构建好的Notification
        // On Android 8.0 and later the channel's IMPORTANCE_LOW decides sound instead, so this
        // default only takes effect on older versions.
        notification.defaults = Notification.DEFAULT_SOUND //设置为默认的声音
        // 110 is the notification id; startForeground needs a non-zero id, and the same id is
        // removed again by stopForeground in onDestroy.
        startForeground(110, notification)
    }
    /** What a binding screen gets: the projection made from the grant it handed in. */
    inner class LocalBinder : Binder() {
        /**
         * Read live from the service each time, so after onDestroy clears the field a client
         * holding this binder gets null.
         */
        val mediaProjection: MediaProjection?
            get() = this@ScreenRecordService.mediaProjection
    }

    /**
     * Android calls onBind once for the first client of an intent and hands later clients the
     * cached binder, so a new grant sent with an equal intent never reaches this code. Extras
     * compared only by filter do not count.
     */
    override fun onBind(intent: Intent): IBinder {
        startForegroundNotification()
        resultCode = intent.getIntExtra("resultCode", -1)
        resultData = intent.getParcelableExtra("resultData")
        // Missing extras give 0 here, replacing the 720 by 1080 defaults rather than keeping them.
        screenWidth = intent.getIntExtra("mScreenWidth", 0)
        screenHeight = intent.getIntExtra("mScreenHeight", 0)
        screenDensity = intent.getIntExtra("mScreenDensity", 0)
        recordHeight = intent.getIntExtra("scHt", 0)
        mediaProjection = createMediaProjection()
        LogUtils.log("ScreenRecordManager", "ScreenRecordService-$screenWidth  $screenHeight")
        return binder
    }

    /**
     * Set in onCreate, which the system always runs before onBind, so onBind can return it without
     * a null check.
     */
    private lateinit var binder:LocalBinder
    override fun onCreate() {
        super.onCreate()
        binder = LocalBinder()
        LogUtils.log("ScreenRecordManager", "ScreenRecordService-onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        // true also removes the notification posted by startForeground.
        stopForeground(true)
        mediaProjection?.stop()
        mediaProjection = null
        LogUtils.log("ScreenRecordManager", "ScreenRecordService-onDestroy")
    }

    /**
     * Only logs; the service does all of its setup in onBind.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        LogUtils.log("ScreenRecordManager", "ScreenRecordService-onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    /**
     * This Context method runs when this service unbinds from another service; clients unbinding
     * from this service reach onUnbind instead.
     */
    override fun unbindService(conn: ServiceConnection) {
        super.unbindService(conn)
        LogUtils.log("ScreenRecordManager", "ScreenRecordService-unbindService")
    }




}

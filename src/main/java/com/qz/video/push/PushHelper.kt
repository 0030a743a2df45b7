/*
 * Chooses between two push SDKs by phone brand: Alibaba cloud push for platforms containing
 * "Xiaomi" or "HUAWEI", and JPush for all others. initPush initialises the chosen SDK and
 * startPush registers with it; both use the same brand check. Registration ids are written to
 * PushManager with an "a_" or "j_" prefix and then committed. On the cloud push path, the
 * notification channel is created only after registration succeeds, through PushRegisterCallback.
 */
package com.qz.video.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color

import cn.jpush.android.api.JPushInterface

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.qz.video.app.YZBApplication
import com.qz.video.utils.ActivityUtils
import com.qz.video.utils.ShareUtils
import com.brivatix.common.util.LogUtils
import com.lorvedor.sdk.network.session.UserSession
import com.wang.avi.R

object PushHelper {

    /**
     * Public entry point that PushRegisterCallback calls after a successful cloud push
     * registration.
     */
    fun setupNotificationChannel(context: Context) {
        createNotificationChannel(context)
    }

    /**
     * Registration finishes asynchronously; storing the device id and registering the vendor
     * channels happen in PushRegisterCallback.onSuccess.
     */
    private fun registerCloudPush(context: Context) {
        val pushService = PushServiceFactory.getCloudPushService()
        pushService.setLogLevel(1)

        // SDK初始化
        pushService.register(context, PushRegisterCallback(pushService, context))
    }

    private fun registerJPush(context: Context) {
        //    JPush:
        JPushInterface.setDebugMode(ActivityUtils.isDebugMode()) // 日志只在调试版开启
        // The alias is the signed-in user's name; "" clears an earlier user's alias when no one is signed in.
        JPushInterface.setAlias(context, UserSession.getUserName() ?: "") { i, _, _ ->
            LogUtils.d("JPushInterface", "" + i)
            // Every result code is logged, and only code 6012 leads to resumePush.
            if (i == 6012) {
                JPushInterface.resumePush(context)
            }
        }

        // The j_ prefix here and the a_ prefix in PushRegisterCallback mark which SDK an id came
        // from.
        PushManager.getInstance(context).put(
            "JPushID",
            "",
            "j_" + JPushInterface.getRegistrationID(context)
        )
        PushManager.getInstance(context).commit()
    }

    private fun createNotificationChannel(context: Context) {
        // 通知渠道的id
        val id = "lorvedor-notice"
        // 用户可以看到的通知渠道的名字.
        val appName = context.resources.getString(R.string.app_name)
        // 用户可以看到的通知渠道的描述
        val description = " "
        // NotificationChannel exists only from Android O (API 26); on older versions no channel is
        // created.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            // After a channel is created, Android keeps the user-visible importance, light and
            // vibration settings. Changing them here has no effect on an existing
            // "lorvedor-notice" channel.
            val mChannel = NotificationChannel(id, appName, importance)
            // 配置通知渠道的属性
            mChannel.description = description
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true)
            // In Android's pattern format, the first value is the delay before vibrating and the
            // rest alternate on and off times in milliseconds.
            mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            //最后在notificationmanager中创建该通知渠道
            val mNotificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * Case-sensitive substring match on the platform string, so "HUAWEI" matches but "Huawei" does
     * not. The result decides the branch in initPush, startPush and stopPush.
     */
    private fun isVendorPushDevice(): Boolean {
        val brandName = ShareUtils.getPhonePlatform()
        return (brandName.contains("Xiaomi") || brandName.contains("HUAWEI"))
    }

    /**
     * Both branches only call PushManager.commit.
     */
    fun stopPush() {
        val context = YZBApplication.getInstance()
        if (isVendorPushDevice()) {
            PushManager.getInstance(context).commit()
        } else {
            PushManager.getInstance(context).commit()
        }
    }

    fun startPush() {
        val context = YZBApplication.getInstance()
        if (isVendorPushDevice()) {
            registerCloudPush(context)
        } else {
            registerJPush(context)
        }
    }

    fun initPush() {
        val context = YZBApplication.getInstance()
        if (isVendorPushDevice()) {
            PushServiceFactory.init(context)
        } else {
            JPushInterface.init(context)
        }
    }
}

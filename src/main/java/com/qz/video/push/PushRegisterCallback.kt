/*
 * Handles the result of cloud push registration. On success it creates the notification channel,
 * stores the device id as "a_" plus the id under "AliPushId" and commits it. It then registers the
 * Xiaomi and Huawei vendor channels.
 */
package com.qz.video.push

import android.content.Context

import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister
import com.alibaba.sdk.android.push.register.MiPushRegister
import com.qz.video.app.YZBApplication

class PushRegisterCallback(
        private val service: CloudPushService,
        private val context: Context
): CommonCallback {
    override fun onSuccess(response: String) {
        val deviceId = service.deviceId

        PushHelper.setupNotificationChannel(context)

        PushManager.getInstance(context).put("AliPushId", "", "a_$deviceId")

        PushManager.getInstance(context).commit()

        // 注册小米推送。
        MiPushRegister.register(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
        // 注册华为推送。
        HuaWeiRegister.register(YZBApplication.getInstance())
    }

    /**
     * On failure nothing is stored, and neither the channel nor the vendor registration is set up.
     */
    override fun onFailed(errorCode: String, errorMessage: String) {}
}

package com.qz.video.push

import android.content.Context
import com.brivatix.common.util.LogUtils

/** Log of the push module: records that a push was opened, with the device's push channel id. */
object LogUtil {
    @JvmStatic
    fun log(context: Context) {
        LogUtils.info("push", "push opened, channel id " + PushManager.getInstance(context).channelID)
    }
}

package com.brivatix.social.wechat

import android.graphics.Bitmap
import com.brivatix.common.util.LogUtils
import com.brivatix.social.AppContextHolder
import com.brivatix.social.BaseShareClient
import com.kongqw.wechathelper.WeChatClient
import com.kongqw.wechathelper.enums.Scene

class WechatShareClient private constructor() : BaseShareClient() {

    internal fun shareWebPageToWechatSession(
        bitmap: Bitmap?, url: String, title: String?, des: String?
    ) {
        LogUtils.info(TAG, "shareWebPageToWechatSession(${bitmap}, $url, $title, $des)")
        // Every result is logged. The timeline share below ignores its callbacks.
        WeChatClient.getInstance(AppContextHolder.applicationContext).shareWebPage(
            bitmap,
            Scene.Session,
            url,
            title,
            des,
            ShareLogListener()
        )
    }


    internal fun shareWebPageToWechatTimeline(
        bitmap: Bitmap?,
        url: String,
        title: String?,
        des: String?
    ) {
        // Results are discarded by NoopShareListener, so timeline outcomes leave no log.
        WeChatClient.getInstance(AppContextHolder.applicationContext).shareWebPage(
            bitmap,
            Scene.Timeline,
            url,
            title,
            des,
            NoopShareListener()
        )
    }


    companion object {
        internal val TAG: String = WechatShareClient::class.java.simpleName

        /**
         * Built once on first access. Kotlin's default lazy mode synchronizes that creation.
         */
        private val instance by lazy { WechatShareClient() }
    }
}

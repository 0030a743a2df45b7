/*
 * Shares a web page to a WeChat chat or to Moments through WeChatClient, with a thumbnail loaded
 * by Glide. shareWebPage stores the application context, picks a bitmap callback for the chosen
 * scene, and posts the Glide load to the main thread. The loaded bitmap goes through that callback
 * into one of the two internal share methods. A failed load calls the same method directly with a
 * null bitmap. Both internal methods read AppContextHolder, which shareWebPage sets first.
 */
package com.brivatix.social.wechat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.brivatix.common.util.LogUtils
import com.brivatix.social.AppContextHolder
import com.brivatix.social.BaseShareClient
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.kongqw.wechathelper.WeChatClient
import com.kongqw.wechathelper.enums.Scene

class WechatShareClient private constructor() : BaseShareClient() {

    /**
     * Loads the picture (a web address or a local file) as the page's thumbnail on the main
     * thread, then shares the page to a chat (session) or to Moments (timeline). A picture that
     * cannot be loaded leaves the page without a thumbnail.
     */
    fun shareWebPage(
        context: Context, imgUrlOrFilePath: String?, url: String, title: String?, desc: String?,
        timeline: Boolean
    ) {
        // Must come before the post, because the Glide call and both share methods read the
        // holder, and it throws if never set.
        AppContextHolder.applicationContext = context.applicationContext
        val callback: (Bitmap) -> Unit = if (timeline) TimelineBitmapCallback(this, url, title, desc)
        else SessionBitmapCallback(this, url, title, desc)
        // Glide's into() has to be called on the main thread, so the load is posted there whatever
        // thread the caller uses.
        Handler(Looper.getMainLooper()).post {
            Glide.with(AppContextHolder.applicationContext).asBitmap().load(imgUrlOrFilePath)
                .into(object : CustomTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        callback(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // Shares without a thumbnail, using the same empty-string defaults as the
                        // callbacks.
                        if (timeline) shareWebPageToWechatTimeline(null, url, title ?: "", desc ?: "")
                        else shareWebPageToWechatSession(null, url, title ?: "", desc ?: "")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    internal fun shareWebPageToWechatSession(
        bitmap: Bitmap?, url: String, title: String?, des: String?
    ) {
        LogUtils.info(TAG, "shareWebPageToWechatSession(${bitmap}, $url, $title, $des)")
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
        /**
         * Also used by ShareLogListener and SessionBitmapCallback, which is why it is internal.
         */
        internal val TAG: String = WechatShareClient::class.java.simpleName
        private const val THUMB_SIZE = 150

        /**
         * The constructor is private, so this lazy property is the only way to get an instance;
         * Kotlin's default lazy mode creates it once even with several threads.
         */
        val instance by lazy { WechatShareClient() }
    }
}

/*
 * Passes the loaded thumbnail and the stored page fields to the Moments share, turning a null
 * title or desc into an empty string, with no logging.
 */
package com.brivatix.social.wechat

import android.graphics.Bitmap

internal class TimelineBitmapCallback constructor(
    private val outer: WechatShareClient,
    private val url: String,
    private val title: String?,
    private val desc: String?
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        outer.shareWebPageToWechatTimeline(bitmap, url, title ?: "", desc ?: "")
    }

}

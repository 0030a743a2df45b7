/*
 * Takes the loaded thumbnail, logs it, and passes it with the stored url, title and desc to the
 * chat share, turning a null title or desc into an empty string.
 */
package com.brivatix.social.wechat

import android.graphics.Bitmap
import com.brivatix.common.util.LogUtils

internal class SessionBitmapCallback constructor(
    private val outer: WechatShareClient,
    private val url: String,
    private val title: String?,
    private val desc: String?
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        LogUtils.info(WechatShareClient.TAG, "shareWebPageToWechatSession  bitmap = $bitmap")
        outer.shareWebPageToWechatSession(bitmap, url, title ?: "", desc ?: "")
    }

}

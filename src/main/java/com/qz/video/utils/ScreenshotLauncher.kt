/*
 * Opens ScreenshotActivity for a share link, putting nickName, id and url under "key_nick_name",
 * "key_name" and "key_share_url". Any exception while starting is caught and dropped.
 */
package com.qz.video.utils

import android.content.Context
import android.content.Intent
import com.qz.video.mvp.screenshot.ScreenshotActivity

object ScreenshotLauncher {

    @JvmStatic
    @JvmOverloads
    fun start(activity: Context, url: String, id: String, nickName: String) {
        try {
            activity.run {
                Intent(this, ScreenshotActivity::class.java).apply {
                    putExtra("key_nick_name", nickName)
                    putExtra("key_name", id)
                    putExtra("key_share_url", url)
                    startActivity(this)
                }
            }
        } catch (ex: Exception) {
        }
    }

}

/*
 * Sends a share through ShareUtils.share, using a small PNG on disk as the logo, and follows it to
 * the WeChat client only through what that client logs under its tag. The test polls the main
 * looper until an error callback is logged. It then checks that a log line shows a web-page share
 * to a WeChat session carrying the URL, title and description in that order.
 */
package com.qz.video.utils

import android.graphics.Bitmap
import android.os.Looper
import lib.core.share.content.ShareContent2
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

/** A WeChat share from the share sheet reaches the WeChat client with the page and its title. */
@RunWith(RobolectricTestRunner::class)
class ShareUtilsTest {

    @Test
    fun weixinShareReachesWeChatWithPageAndTitle() {
        val app = RuntimeEnvironment.getApplication()
        val image = File(app.cacheDir, "share_logo.png")
        // Writing an 8 by 8 bitmap as PNG gives the share a real image file, which appears as the
        // Bitmap in the client's log.
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val url = "https://example.test/live/42"

        ShareUtils.share(app, "weixin", ShareContent2("Live now", "Come and watch", url, image.absolutePath), "video")

        // The share completes through posts to the main looper, so the loop idles that looper
        // every 20 ms until the error log appears or the rule's wait limit passes.
        val deadline = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS
        // The WeChat stand-in answers "not available", which the client logs as a share error.
        fun sent() = ShadowLog.getLogsForTag("WechatShareClient").any { it.msg.startsWith("onWeChatShareError(") }
        while (!sent() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(sent())
        assertTrue(ShadowLog.getLogsForTag("WechatShareClient").any {
            it.msg.startsWith("shareWebPageToWechatSession(android.graphics.Bitmap") && it.msg.contains("$url, Live now, Come and watch")
        })
    }
}

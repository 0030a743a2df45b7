package com.qz.video.activity_new

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.activity.WebViewActivity
import com.qz.video.chat_new.activity.SingleChatActivity
import app.chat.service.LotusApi
import com.rose.lily.R
import com.talteren.bridge.utils.AppLocalConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServerRule

/**
 * QA-37: each oupai:// link opens its screen (chat, user page, web page, else home) and the jump screen closes.
 * QB-35: a link of this app's own pages that the jump screen hands to home is offered there by the deep-link guide.
 */
@RunWith(RobolectricTestRunner::class)
class SchemeJumpActivityTest {

    @get:Rule
    val rule = StubServerRule()

    /** Signs the app in and keeps the user's profile, as the login screens do. */
    private fun signIn(device: String) {
        val me = rule.signInApp(device)
        AppLocalConfig.saveUserInfo(LotusApi.getUserFullInfo(me.get("name").asString).blockingFirst())
    }

    private fun open(link: String): Intent {
        val jump = Robolectric.buildActivity(SchemeJumpActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        assertTrue(link, jump.isFinishing)
        rule.waitFor(link) { shadowOf(jump).peekNextStartedActivity() != null }   // a chat opens once its partner is loaded
        return shadowOf(jump).nextStartedActivity
    }

    @Test
    fun eachLinkOpensItsScreen() {
        signIn("scheme-me")
        val friend = rule.login("scheme-friend")

        val chat = open("oupai://im/single?conversation_id=" + friend.get("imUser").asString)
        assertEquals(SingleChatActivity::class.java.name, chat.component?.className)
        assertEquals(friend.get("imUser").asString, chat.getStringExtra("key_im_user"))
        val page = open("oupai://user/mainpage?userNumber=" + friend.get("name").asString)
        assertEquals(UserCenterActivity::class.java.name, page.component?.className)
        assertEquals(friend.get("name").asString, page.getStringExtra("extra_user_id"))
        val web = open("oupai://webview/preview?url=" + Uri.encode(rule.server.baseUrl() + "web/help"))
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals(rule.server.baseUrl() + "web/help", web.getStringExtra("extra_key_url"))
        assertEquals(HomeTabActivity::class.java.name, open("oupai://no/such/page").component?.className)
    }

    /** A web-page link to a page that is not the app's own opens home, not the page. */
    @Test
    fun anOutsidePageLinkOpensHome() {
        assertEquals(HomeTabActivity::class.java.name, open("oupai://webview/preview?url=" + Uri.encode("http://example.com/page")).component?.className)
    }

    @Test
    fun homeOffersTheLinksPage() {
        signIn("guide-me")
        val friend = rule.login("guide-friend")
        val app = RuntimeEnvironment.getApplication()
        val home = open("oupai://" + app.packageName + "/user/mainpage?userNumber=" + friend.get("name").asString)
        assertEquals(HomeTabActivity::class.java.name, home.component?.className)

        val controller = Robolectric.buildActivity(HomeTabActivity::class.java, home).setup()
        val activity = controller.get()
        rule.waitFor("the guide") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message) != null }
        val guide = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.page_guide_userinfo, friend.get("name").asString), guide.findViewById<TextView>(R.id.message).text.toString())
        guide.findViewById<android.view.View>(R.id.btn_suxbmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()   // the click's debounce is lifted before the screen goes
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(UserCenterActivity::class.java.name, page.component?.className)
        assertEquals(friend.get("name").asString, page.getStringExtra("extra_user_id"))
        controller.pause().stop().destroy()
    }

    /** Home offers no page of a link to a page that is not the app's own. */
    @Test
    fun homeOffersNoOutsidePage() {
        signIn("guide-outside")
        open("oupai://" + RuntimeEnvironment.getApplication().packageName + "/webview?url=" + Uri.encode("http://example.com/page"))
        val controller = Robolectric.buildActivity(HomeTabActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message))
        controller.pause().stop().destroy()
    }
}

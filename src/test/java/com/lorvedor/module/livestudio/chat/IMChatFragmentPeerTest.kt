package com.lorvedor.module.livestudio.chat

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.module.livestudio.view.ChatFastGiftDialog
import com.lorvedor.module.livestudio.view.ChatUserOperDialog
import com.lorvedor.module.livestudio.view.SeekSuccessDialog
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
import com.qz.video.activity_new.UserCenterActivity
import com.rose.lily.R
import com.talteren.network.EvNetworkApi
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/**
 * The peer's actions in a private chat. LB-40: the "more" button offers them; "home page" opens the
 * peer's user center and closes the sheet. LB-39: the quick gift asks once and then buys the peer
 * the chat's gift; the coins go from the sender's balance.
 */
@RunWith(RobolectricTestRunner::class)
class IMChatFragmentPeerTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.startServer(0)
        System.setProperty(EVBaseNetworkClient.PROPERTY_SERVER, server.baseUrl().trimEnd('/'))
        val app = RuntimeEnvironment.getApplication()
        EvNetworkApi.init(app, false, 5230, NetworkConfig(), -1L)
        EVIMClient.instance.init(app, "test", true)
    }

    @After
    fun tearDown() {
        EvNetworkApi.clearSession()
        server.stop()
        System.clearProperty(EVBaseNetworkClient.PROPERTY_SERVER)
    }

    private fun post(path: String, vararg params: Pair<String, String>): JsonObject {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { out ->
            out.write(params.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun homePageOpensThePeersUserCenter() {
        val me = post("app/user/login", "authtype" to "GUEST", "deviceId" to "oper-me").getAsJsonObject("retinfo")
        val friend = post("app/user/login", "authtype" to "GUEST", "deviceId" to "oper-friend").getAsJsonObject("retinfo")
        val nickname = post("app/user/userInfo", "sessionid" to me.get("sessionId").asString, "name" to friend.get("name").asString)
            .getAsJsonObject("retinfo").get("nickname").asString
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        EVIMClient.instance.login(me.get("sessionId").asString, me.get("imUser").asString)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val chat = IMChatFragment.newInstance(true, friend.get("imUser").asString, "peer", "")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        // the peer's name comes with their user info, which also replaces the title
        val title = activity.findViewById<android.widget.TextView>(R.id.title_tv)
        waitFor("the peer's info") { title.text.toString() == nickname }

        activity.findViewById<View>(R.id.title_more).performClick()
        waitFor("the actions sheet") { chat.childFragmentManager.fragments.any { it is ChatUserOperDialog && it.isResumed } }
        val sheet = chat.childFragmentManager.fragments.filterIsInstance<ChatUserOperDialog>().single()
        assertEquals("peer", sheet.requireView().findViewById<android.widget.TextView>(R.id.nickname).text.toString())
        sheet.requireView().findViewById<View>(R.id.user_layout).performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(UserCenterActivity::class.java.name, opened.component?.className)
        assertEquals(friend.get("name").asString, opened.getStringExtra("extra_user_id"))
        waitFor("the sheet to close") { chat.childFragmentManager.fragments.none { it is ChatUserOperDialog } }
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theQuickGiftIsBoughtForThePeer() {
        val me = post("app/user/login", "authtype" to "GUEST", "deviceId" to "gift-me").getAsJsonObject("retinfo")
        val friend = post("app/user/login", "authtype" to "GUEST", "deviceId" to "gift-friend").getAsJsonObject("retinfo")
        val session = me.get("sessionId").asString
        post("app/user/register/award", "sessionid" to session) // the welcome coins
        val before = post("pay/asset", "sessionid" to session).getAsJsonObject("retinfo").get("ecoin").asLong
        EvNetworkApi.bindSession(session, me.get("name").asString)
        EVIMClient.instance.login(session, me.get("imUser").asString)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val chat = IMChatFragment.newInstance(false, friend.get("imUser").asString, "peer", "")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        // the peer's name comes with their user info; the chat's info (its gift, quick messages) beside it
        val title = activity.findViewById<android.widget.TextView>(R.id.title_tv)
        waitFor("the peer's info") { title.text.toString() != "peer" }
        waitFor("the chat's info") { texts(activity.window.decorView).contains("Nice to meet you") }

        // the chat input's gift button (shown while the peer limits free chat) hands the tap on here
        chat.onPermissionGiftClick()
        waitFor("the gift dialog") { chat.childFragmentManager.fragments.any { it is ChatFastGiftDialog && it.isResumed } }
        chat.childFragmentManager.fragments.filterIsInstance<ChatFastGiftDialog>().single().requireView().findViewById<View>(R.id.ok).performClick()

        waitFor("the coins to go") { post("pay/asset", "sessionid" to session).getAsJsonObject("retinfo").get("ecoin").asLong == before - 10 }
        waitFor("the dialog to close") { chat.childFragmentManager.fragments.none { it is ChatFastGiftDialog } }
        // the gift's letter reaches the peer and is not paid a second time
        waitFor("the gift letter") {
            post("gethistorymessage", "sessionid" to friend.get("sessionId").asString, "sender" to me.get("imUser").asString).toString().contains("giftId")
        }
        assertEquals(before - 10, post("pay/asset", "sessionid" to session).getAsJsonObject("retinfo").get("ecoin").asLong)
    }

    @Test
    fun aSeekMatchShowsTheMatchDialog() {
        val me = post("app/user/login", "authtype" to "GUEST", "deviceId" to "match-me").getAsJsonObject("retinfo")
        val friend = post("app/user/login", "authtype" to "GUEST", "deviceId" to "match-friend").getAsJsonObject("retinfo")
        post("app/seek/apply", "sessionid" to me.get("sessionId").asString, "name" to friend.get("name").asString)
        post("app/seek/apply", "sessionid" to friend.get("sessionId").asString, "name" to me.get("name").asString)
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        EVIMClient.instance.login(me.get("sessionId").asString, me.get("imUser").asString)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val chat = IMChatFragment.newInstance(false, friend.get("imUser").asString, friend.get("name").asString, "")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        // the hearts rise, then the match dialog opens
        val end = System.currentTimeMillis() + 10_000
        while (activity.supportFragmentManager.fragments.none { it is SeekSuccessDialog && it.isResumed }) {
            assertTrue("timed out waiting for the match dialog", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }
}

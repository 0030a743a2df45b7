package com.lorvedor.module.livestudio.chat

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.module.immodule.activity.SendRedEnvelopeActivity
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
import com.rose.lily.R
import com.talteren.network.AppConfig
import com.talteren.network.EvNetworkApi
import com.talteren.network.repository.AppResourcesRepository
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
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * SD-05: opening a private chat shows the friend's earlier letter from the server's history, and a
 * reply typed in the input panel is sent to the server and shown on the right.
 */
@RunWith(RobolectricTestRunner::class)
class IMChatFragmentTest {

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

    private fun texts(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_text)?.text?.toString() }
    }

    @Test
    fun showsTheFriendsLetterAndSendsAReply() {
        val me = post("app/user/login", "authtype" to "GUEST", "deviceId" to "chat-me").getAsJsonObject("retinfo")
        val friend = post("app/user/login", "authtype" to "GUEST", "deviceId" to "chat-friend").getAsJsonObject("retinfo")
        val friendSession = friend.get("sessionId").asString
        val friendImId = friend.get("imUser").asString
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        EVIMClient.instance.login(me.get("sessionId").asString, me.get("imUser").asString)
        post(
            "sendmessage", "sessionid" to friendSession, "sender" to friendImId, "receiver" to me.get("imUser").asString,
            "messageType" to "2", "messageContentType" to "0", "messageContent" to "hello"
        )

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, IMChatFragment.newInstance(false, friendImId, friend.get("name").asString, ""))
            .commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the friend's letter") { texts(list).contains("hello") }

        // A reply is sent only once the chat permission check has answered (it fills the seek-info text).
        waitFor("the chat permission") { activity.findViewById<TextView>(R.id.title_seek_info).text.isNotEmpty() }
        activity.findViewById<EditText>(R.id.et_input).setText("hi back")
        waitFor("the send button") { activity.findViewById<View>(R.id.send_bt).isShown }
        activity.findViewById<View>(R.id.send_bt).performClick()
        waitFor("the reply in the list") { texts(list).contains("hi back") }
        val history = post(
            "gethistorymessage", "sessionid" to friendSession, "sender" to me.get("imUser").asString
        ).toString()
        assertTrue(history, history.contains("hi back"))
    }

    private fun row(list: RecyclerView, text: String): View? {
        texts(list)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_text)?.text?.toString() == text }
    }

    @Test
    fun aFailedSendIsMarkedAndResentInItsOwnWindow() {
        val me = post("app/user/login", "authtype" to "GUEST", "deviceId" to "fail-me").getAsJsonObject("retinfo")
        val friend = post("app/user/login", "authtype" to "GUEST", "deviceId" to "fail-friend").getAsJsonObject("retinfo")
        val other = post("app/user/login", "authtype" to "GUEST", "deviceId" to "fail-other").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        EVIMClient.instance.login(me.get("sessionId").asString, me.get("imUser").asString)
        // the config the splash keeps: the server turns on red envelopes and transfers in chat
        AppConfig.saveAppConfig(AppResourcesRepository.getAppConfig().blockingFirst())

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        val otherChat = IMChatFragment.newInstance(false, other.get("imUser").asString, other.get("name").asString, "")
        val chat = IMChatFragment.newInstance(false, friend.get("imUser").asString, friend.get("name").asString, "")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, otherChat).add(android.R.id.content, chat).commitNow()
        val view = chat.requireView()
        assertTrue(view.findViewById<View>(R.id.ib_transfer).isShown)
        view.findViewById<View>(R.id.ib_red_envelopes).performClick()
        assertEquals(SendRedEnvelopeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        waitFor("the chat permission") { view.findViewById<TextView>(R.id.title_seek_info).text.isNotEmpty() }
        // the friend blocks me before my letter goes: it fails and is marked
        post("social/block", "sessionid" to friend.get("sessionId").asString, "name" to me.get("name").asString)
        view.findViewById<EditText>(R.id.et_input).setText("lost words")
        waitFor("the send button") { view.findViewById<View>(R.id.send_bt).isShown }
        view.findViewById<View>(R.id.send_bt).performClick()
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the failed letter") { row(list, "lost words")?.findViewById<View>(R.id.iv_error)?.visibility == View.VISIBLE }
        assertTrue(texts(otherChat.requireView().findViewById(R.id.recycler_view)).isEmpty())

        // unblocked, a tap on the mark sends it again
        post("social/unblock", "sessionid" to friend.get("sessionId").asString, "name" to me.get("name").asString)
        row(list, "lost words")!!.findViewById<View>(R.id.iv_error).performClick()
        waitFor("the resent letter") { row(list, "lost words")?.findViewById<View>(R.id.iv_error)?.visibility == View.GONE }
        val history = post("gethistorymessage", "sessionid" to friend.get("sessionId").asString, "sender" to me.get("imUser").asString).toString()
        assertTrue(history, history.contains("lost words"))
        assertEquals(1, texts(list).count { it == "lost words" })
        controller.pause().stop().destroy()
    }
}

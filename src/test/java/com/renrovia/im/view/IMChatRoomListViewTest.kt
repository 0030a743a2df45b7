package com.renrovia.im.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
import com.renrovia.im.R
import com.talteren.network.EvNetworkApi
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
 * The conversation list: a letter a friend sent shows as that friend's row with its text and one
 * unread; "mark all read" clears the count on the server and in the list.
 */
@RunWith(RobolectricTestRunner::class)
class IMChatRoomListViewTest {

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
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.getAsJsonObject("retinfo")
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun row(list: RecyclerView, id: Int): TextView {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        // position 0 is the official-messages header
        return list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(id)
    }

    @Test
    fun showsAFriendsLetterAndMarksAllRead() {
        val me = post("app/user/login", "authtype" to "GUEST", "deviceId" to "list-me")
        val friend = post("app/user/login", "authtype" to "GUEST", "deviceId" to "list-friend")
        val myImId = me.get("imUser").asString
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        EVIMClient.instance.login(me.get("sessionId").asString, myImId)
        post(
            "sendmessage", "sessionid" to friend.get("sessionId").asString, "sender" to friend.get("imUser").asString,
            "receiver" to myImId, "messageType" to "2", "messageContentType" to "0", "messageContent" to "hello"
        )

        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val view = IMChatRoomListView(activity, null)
        activity.setContentView(view)
        val list = view.findViewById<RecyclerView>(R.id.swipe_recycler_view)
        view.refreshChatRoomList()
        waitFor("the friend's row") { (list.adapter?.itemCount ?: 0) == 2 }
        assertEquals("hello", row(list, R.id.tv_content).text.toString())
        assertEquals("1", row(list, R.id.tv_unread_count).text.toString())

        var marked: Boolean? = null
        view.markAllRead { marked = it }
        waitFor("mark all read") { marked != null }
        assertEquals(true, marked)
        waitFor("the count to clear") { row(list, R.id.tv_unread_count).visibility == View.GONE }
    }
}

package com.lorvedor.module.immodule.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
import com.rose.lily.R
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
 * SD-07: the message centre's "new fans" entry (groupId = its type, 1) lists who followed me; the
 * follow-back box follows them on the server.
 */
@RunWith(RobolectricTestRunner::class)
class NewFriendActivityTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.startServer(0)
        System.setProperty(EVBaseNetworkClient.PROPERTY_SERVER, server.baseUrl().trimEnd('/'))
        EvNetworkApi.init(RuntimeEnvironment.getApplication(), false, 5230, NetworkConfig(), -1L)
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

    private fun firstRow(list: RecyclerView): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun listsANewFanAndFollowsBack() {
        val me = post("app/user/login", "authtype" to "GUEST", "deviceId" to "fans-me").getAsJsonObject("retinfo")
        val fan = post("app/user/login", "authtype" to "GUEST", "deviceId" to "fans-fan").getAsJsonObject("retinfo")
        post("social/follow", "sessionid" to fan.get("sessionId").asString, "name" to me.get("name").asString)
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)

        val intent = Intent(RuntimeEnvironment.getApplication(), NewFriendActivity::class.java).putExtra("groupId", "1")
        val activity = Robolectric.buildActivity(NewFriendActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the fan's row") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(fan.get("name").asString, firstRow(list).findViewById<TextView>(R.id.msg_title_tv).text.toString())

        firstRow(list).findViewById<CheckBox>(R.id.msg_follow_cb).performClick()
        waitFor("the follow-back") { firstRow(list).findViewById<CheckBox>(R.id.msg_follow_cb).isChecked }
        val fans = post("app/user/userInfo", "sessionid" to fan.get("sessionId").asString, "name" to me.get("name").asString).toString()
        assertTrue(fans, fans.contains("\"followed\":true"))
    }
}

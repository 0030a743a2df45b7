package com.lorvedor.module.livestudio.fragment

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.module.livestudio.activity.UserLiveStudioActivity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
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
 * LB-49: when a live ends, the viewer's end page recommends the anchors still live; tapping one
 * opens that anchor's room and closes the end page.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStatusAudienceEndFragmentTest {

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

    @Test
    fun theEndPageRecommendsAnotherLiveRoom() {
        val ended = post("app/user/login", "authtype" to "GUEST", "deviceId" to "end-anchor").getAsJsonObject("retinfo")
        val endedVid = post("app/live/start", "sessionid" to ended.get("sessionId").asString, "title" to "over")
            .getAsJsonObject("retinfo").get("vid").asString
        post("app/live/stop", "sessionid" to ended.get("sessionId").asString, "vid" to endedVid)
        val other = post("app/user/login", "authtype" to "GUEST", "deviceId" to "still-live").getAsJsonObject("retinfo")
        post("app/live/start", "sessionid" to other.get("sessionId").asString, "title" to "still on")
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "end-viewer").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setContentView(FrameLayout(host).apply { id = android.R.id.content + 1 })
        val closed = ArrayList<Boolean>()
        LiveStatusAudienceEndFragment.show(
            host.supportFragmentManager, android.R.id.content + 1, EVLiveStudioManager.StudioType.LIVE, null,
            endedVid, ended.get("name").asString, "", false
        ) { closed.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        val list = host.findViewById<RecyclerView>(com.lorvedor.sdk.viewlibrary.R.id.tj_recycler_view)
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount == 0) {
            assertTrue("timed out waiting for the recommendations", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, list.adapter!!.itemCount)

        list.measure(0, 0)
        list.layout(0, 0, 1080, 400)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val opened = shadowOf(host).nextStartedActivity
        assertEquals(UserLiveStudioActivity::class.java.name, opened.component?.className)
        assertEquals(other.get("name").asString, opened.getStringExtra("EXTRA_USER_NAME"))
        assertEquals(listOf(false), closed)
    }
}

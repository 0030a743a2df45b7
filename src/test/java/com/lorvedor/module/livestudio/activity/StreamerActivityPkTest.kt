package com.lorvedor.module.livestudio.activity

import android.app.AlertDialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.module.livestudio.LiveStudioManager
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * LA-09: an anchor goes live from the prepare page. LA-11: an anchor who is live asks for a random PK from the PK entrance and is matched with a waiting anchor (job LA-11). */
@RunWith(RobolectricTestRunner::class)
class StreamerActivityPkTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.startServer(0)
        System.setProperty(EVBaseNetworkClient.PROPERTY_SERVER, server.baseUrl().trimEnd('/'))
        EvNetworkApi.init(RuntimeEnvironment.getApplication(), false, 5230, NetworkConfig().apply { userAgent = "test-agent" }, -1L)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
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
            Thread.sleep(50)
        }
    }

    @Test
    fun aLiveAnchorIsMatchedForARandomPk() {
        // another anchor is live and waits for a random PK
        val other = post("app/user/login", "authtype" to "GUEST", "deviceId" to "pk-other").getAsJsonObject("retinfo")
        val otherSession = other.get("sessionId").asString
        post("app/live/start", "sessionid" to otherSession, "title" to "other")
        post("pk/apply", "sessionid" to otherSession, "mode" to "0")

        val me = post("app/user/login", "authtype" to "GUEST", "deviceId" to "pk-me").getAsJsonObject("retinfo")
        val mySession = me.get("sessionId").asString
        EvNetworkApi.bindSession(mySession, me.get("name").asString)
        val activity = Robolectric.buildActivity(StreamerActivity::class.java).setup().get()
        // the prepare page started the live and hands the stream over
        val live = post("app/live/start", "sessionid" to mySession, "title" to "mine").getAsJsonObject("retinfo")
        activity.onStreamerParams(StreamerParams(live.get("vid").asString, live.get("pushUrl").asString,
            live.get("hcsIp").asString, live.get("hcsPort").asString))
        shadowOf(Looper.getMainLooper()).idle()

        activity.pkDialogManager.showPkEntrance()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
        waitFor("the PK to start") {
            post("pk/permission", "sessionid" to mySession).getAsJsonObject("retinfo").get("pkStatus").asString == "PK"
        }
        activity.finish()
    }

    @Test
    fun anAnchorGoesLiveFromThePreparePage() {
        val me = post("app/user/login", "authtype" to "GUEST", "deviceId" to "go-live").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioManager.openStreamer(from, false)
        val activity = Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        activity.findViewById<android.view.View>(com.rose.lily.R.id.live_start).performClick()
        // the live starts on the server and the room's living views replace the prepare page
        waitFor("the living room") { activity.mViewBinding.clLiving.visibility == android.view.View.VISIBLE }
        val room = post("app/video/knock", "sessionid" to me.get("sessionId").asString, "name" to me.get("name").asString)
            .getAsJsonObject("retinfo")
        assertTrue(room.get("living").asBoolean)
        assertEquals(room.get("vid").asString, com.lorvedor.evlivemodule.log.StreamerHolder.getStreamerParams()?.vid)
        activity.finish()
    }
}

package com.lorvedor.evlivemodule.message

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.evlivemodule.api.LiveMessageApi
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageSenderInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
import com.talteren.network.EvNetworkApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * A viewer in a live room against the stand-in server: the message looper polls the room's
 * message server, and a comment the viewer sends comes back to the registered receiver.
 */
@RunWith(RobolectricTestRunner::class)
class EVLiveStudioMessageLooperTest {

    private lateinit var server: StubServer
    private val comments = ArrayList<LiveStudioCommentInfo>()

    @EVLiveStudioReceiveComment
    fun onComments(list: ArrayList<LiveStudioCommentInfo>) {
        comments.addAll(list)
    }

    @Before
    fun setUp() {
        server = StubServer.startServer(0)
        System.setProperty(EVBaseNetworkClient.PROPERTY_SERVER, server.baseUrl().trimEnd('/'))
        EvNetworkApi.init(RuntimeEnvironment.getApplication(), false, 5230, NetworkConfig().apply { userAgent = "test-agent" }, -1L)
    }

    @After
    fun tearDown() {
        EVLiveStudioMessageLooper.instance.setLoopEnabled(this, "", false)
        EVLiveStudioMessageLooper.instance.release2(this)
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
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.getAsJsonObject("retinfo")
    }

    @Test
    fun pollsTheRoomAndReceivesASentComment() {
        val anchor = post("app/user/login", "authtype" to "GUEST", "deviceId" to "device-anchor")
        val live = post("app/live/start", "sessionid" to anchor.get("sessionId").asString, "title" to "evening")
        val vid = live.get("vid").asString
        val ip = live.get("hcsIp").asString
        val port = live.get("hcsPort").asString
        val me = post("app/user/login", "authtype" to "GUEST", "deviceId" to "device-viewer")
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)

        EVLiveStudioMessageMonitor.instance.register(this, vid)
        EVLiveStudioMessageLooper.instance.setActive(this, vid, ip, port, true)
        LiveMessageApi.sendComment(LiveStudioMessageSenderInfo(vid, ip, port), "hello room", null, null, null, 2)
            .blockingFirst()

        val end = System.currentTimeMillis() + 15_000
        while (comments.none { it.commentContent == "hello room" }) {
            assertTrue("timed out waiting for the comment", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(me.get("name").asString, comments.first { it.commentContent == "hello room" }.name)
        EVLiveStudioMessageMonitor.instance.unregister(this, vid)
    }
}

package com.lorvedor.module.livestudio.model

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
import com.talteren.network.EvNetworkApi
import com.talteren.network.bean.Manager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** An anchor manages the managers of the room against the stand-in server (job LA-26). */
@RunWith(RobolectricTestRunner::class)
class FansGuardModelRoomManagerTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.startServer(0)
        System.setProperty(EVBaseNetworkClient.PROPERTY_SERVER, server.baseUrl().trimEnd('/'))
        EvNetworkApi.init(RuntimeEnvironment.getApplication(), false, 5230, NetworkConfig().apply { userAgent = "test-agent" }, -1L)
    }

    @After
    fun tearDown() {
        EvNetworkApi.clearSession()
        server.stop()
        System.clearProperty(EVBaseNetworkClient.PROPERTY_SERVER)
    }

    private fun login(device: String): JsonObject {
        val connection = URL(server.baseUrl() + "app/user/login").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use {
            it.write(("authtype=GUEST&deviceId=" + URLEncoder.encode(device, "UTF-8")).toByteArray())
        }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.getAsJsonObject("retinfo")
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun anchorAddsListsAndRemovesARoomManager() {
        val viewer = login("device-viewer").get("name").asString
        val anchor = login("device-anchor")
        EvNetworkApi.bindSession(anchor.get("sessionId").asString, anchor.get("name").asString)
        val model = FansGuardModel()

        var added = false
        model.setRoomManager(name = viewer) { added = true }
        waitFor { added }
        var managers: ArrayList<Manager>? = null
        model.loadRoomManagerList { managers = it }
        waitFor { managers != null }
        assertEquals(listOf(viewer), managers!!.map { it.name })

        var removed = false
        model.deleteRoomManager(name = viewer) { removed = true }
        waitFor { removed }
        managers = null
        model.loadRoomManagerList { managers = it }
        waitFor { managers != null }
        assertTrue(managers!!.isEmpty())
    }

    @Test
    fun anchorCannotMakeThemselvesManager() {
        val anchor = login("device-anchor")
        EvNetworkApi.bindSession(anchor.get("sessionId").asString, anchor.get("name").asString)

        var added = false
        FansGuardModel().setRoomManager(name = anchor.get("name").asString) { added = true }
        waitFor { ShadowToast.getLatestToast() != null }
        assertFalse(added)
    }
}

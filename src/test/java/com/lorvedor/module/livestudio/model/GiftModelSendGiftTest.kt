package com.lorvedor.module.livestudio.model

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
import com.talteren.network.EvNetworkApi
import com.talteren.network.bean.MyAssetEntity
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

/** A viewer sends a gift to the anchor of a live room (job LA-17); a gift the coins don't cover is refused. */
@RunWith(RobolectricTestRunner::class)
class GiftModelSendGiftTest {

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
    fun aViewerSendsAGiftToTheAnchorUntilTheCoinsRunOut() {
        val anchor = post("app/user/login", "authtype" to "GUEST", "deviceId" to "gift-anchor").getAsJsonObject("retinfo")
        val vid = post("app/live/start", "sessionid" to anchor.get("sessionId").asString, "title" to "gifts")
            .getAsJsonObject("retinfo").get("vid").asString
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "gift-viewer").getAsJsonObject("retinfo")
        val viewerSession = viewer.get("sessionId").asString
        // the welcome award: 100 coins
        post("app/user/register/award", "sessionid" to viewerSession)
        EvNetworkApi.bindSession(viewerSession, viewer.get("name").asString)

        val model = GiftModel()
        var asset: MyAssetEntity? = null
        // gift 3 costs 66 coins
        model.sendGift("3", "1", vid, anchor.get("name").asString, null, isSuccess = { asset = it })
        waitFor("the gift to be paid") { asset != null }
        assertEquals(34L, asset!!.ecoin)

        var refused: String? = null
        model.sendGift("3", "1", vid, anchor.get("name").asString, null, isSuccess = { asset = null }, isFail = { refused = it })
        waitFor("the second gift to be refused") { refused != null }
        assertTrue(asset != null)
    }
}

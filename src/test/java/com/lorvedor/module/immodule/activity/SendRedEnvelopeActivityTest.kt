/*
 * This test starts its own StubServer and points the network and IM clients at it. call() talks to
 * that server directly over HttpURLConnection to create users, read the friend's message history
 * and open the envelope, so only the screen's own send goes through the app's network code. One
 * test sends 30 coins and follows the envelope to the friend; the other enters a zero amount and
 * expects the screen to refuse it.
 */
package com.lorvedor.module.immodule.activity

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.sdk.im.EVIMClient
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
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * A red envelope sent from the chat: the coins are paid on the server, the envelope goes to the
 * friend as an IM message carrying its code, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class SendRedEnvelopeActivityTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.startServer(0)
        // call() appends paths such as "app/user/login" right after baseUrl(), so baseUrl() ends
        // with a slash; the property gets the address without it.
        System.setProperty(EVBaseNetworkClient.PROPERTY_SERVER, server.baseUrl().trimEnd('/'))
        val app = RuntimeEnvironment.getApplication()
        EvNetworkApi.init(app, false, 5230, NetworkConfig(), -1L)
        EVIMClient.instance.init(app, "test", true)
    }

    @After
    fun tearDown() {
        // The property is cleared so that a later test does not reach a stopped server.
        server.stop()
        System.clearProperty(EVBaseNetworkClient.PROPERTY_SERVER)
    }

    /**
     * The pairs become key=value joined by &, with values URL-encoded in UTF-8. GET puts them
     * after a ? in the URL and POST writes them as the body. Reading inputStream throws for an
     * error status, so a failed call fails the test.
     */
    private fun call(method: String, path: String, vararg params: Pair<String, String>): JsonObject {
        val query = params.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }
        val connection = URL(server.baseUrl() + path + if (method == "GET") "?$query" else "").openConnection() as HttpURLConnection
        if (method == "POST") {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use { it.write(query.toByteArray()) }
        }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }

    @Test
    fun sendsTheEnvelopeToTheFriend() {
        val me = call("POST", "app/user/login", "authtype" to "GUEST", "deviceId" to "envelope-me").getAsJsonObject("retinfo")
        val friend = call("POST", "app/user/login", "authtype" to "GUEST", "deviceId" to "envelope-friend").getAsJsonObject("retinfo")
        val mySession = me.get("sessionId").asString
        call("POST", "app/user/register/award", "sessionid" to mySession)
        // The HTTP session covers the payment. The IM login is needed too, because the envelope
        // travels as an IM message from me.
        EvNetworkApi.bindSession(mySession, me.get("name").asString)
        EVIMClient.instance.login(mySession, me.get("imUser").asString)

        val friendImId = friend.get("imUser").asString
        val intent = Intent(RuntimeEnvironment.getApplication(), SendRedEnvelopeActivity::class.java)
            .putExtra(SendRedEnvelopeActivity.SEND_RED_EVELOPE_IM_ID, friendImId)
        val activity = Robolectric.buildActivity(SendRedEnvelopeActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.coin_amount_edit).setText("30")
        activity.findViewById<EditText>(R.id.red_pack_title).setText("for you")
        activity.findViewById<android.view.View>(R.id.btn_submit).performClick()

        // Asked again on every pass: the messages from my IM user that the friend's session can
        // see.
        val history = {
            call("GET", "gethistorymessage", "sessionid" to friend.get("sessionId").asString, "sender" to me.get("imUser").asString)
                .getAsJsonObject("retinfo").getAsJsonArray("messages")
        }
        val end = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS
        // Idling the main looper lets the screen's queued callbacks run, including the one that
        // closes it. The 20 ms sleeps give the server time, up to WAIT_MILLIS.
        while (history().size() == 0) {
            assertTrue("timed out waiting for the envelope", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
        // messageContent is itself a JSON string inside the JSON answer, so it is parsed a second
        // time.
        val content = JsonParser.parseString(history()[0].asJsonObject.get("messageContent").asString).asJsonObject
        assertEquals(30, content.get("price").asInt)
        assertEquals("for you", content.get("title").asString)
        // the friend opens it by its code and gets the coins
        val opened = call("POST", "readpack/open", "sessionid" to friend.get("sessionId").asString, "code" to content.get("redEnvelopeId").asString)
        // The friend is the only one who opened it, so the first entry of openList holds all 30
        // coins.
        assertEquals(30, opened.getAsJsonObject("retinfo").getAsJsonArray("openList")[0].asJsonObject.get("ecoin").asInt)
    }

    @Test
    fun aZeroAmountWrittenAsDoubleZeroIsRefused() {
        val me = call("POST", "app/user/login", "authtype" to "GUEST", "deviceId" to "zero-me").getAsJsonObject("retinfo")
        // There is no IM login and no award here, because the screen is expected to refuse before
        // anything is sent.
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        val intent = Intent(RuntimeEnvironment.getApplication(), SendRedEnvelopeActivity::class.java)
            .putExtra(SendRedEnvelopeActivity.SEND_RED_EVELOPE_IM_ID, "friend")
        val activity = Robolectric.buildActivity(SendRedEnvelopeActivity::class.java, intent).setup().get()
        // "00" is zero as a number but is not the text "0", so the test passes only if the amount
        // is judged by its value.
        activity.findViewById<EditText>(R.id.coin_amount_edit).setText("00")
        activity.findViewById<android.view.View>(R.id.btn_submit).performClick()

        // the screen refuses the amount as it refuses "0": its own toast, not the server's, and it stays open
        val end = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS
        // Robolectric records the last toast shown; null means no toast has appeared yet.
        while (ShadowToast.getLatestToast() == null) {
            assertTrue("timed out waiting for the toast", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(activity.getString(R.string.e_number_null), ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
    }
}

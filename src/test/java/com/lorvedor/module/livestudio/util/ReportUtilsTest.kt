package com.lorvedor.module.livestudio.util

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.module.livestudio.chat.IMChatFragment
import com.lorvedor.module.livestudio.view.ChatUserOperDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** LA-36: "report" in a private chat lists the server's reasons; picking one reports the peer. */
@RunWith(RobolectricTestRunner::class)
class ReportUtilsTest {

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
    fun reportingThePeerSendsThePickedReason() {
        val me = post("app/user/login", "authtype" to "GUEST", "deviceId" to "report-me").getAsJsonObject("retinfo")
        val peer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "report-peer").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        EVIMClient.instance.login(me.get("sessionId").asString, me.get("imUser").asString)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val chat = IMChatFragment.newInstance(true, peer.get("imUser").asString, "peer", "")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        val title = activity.findViewById<android.widget.TextView>(R.id.title_tv)
        waitFor("the peer's info") { title.text.toString() != "peer" }

        activity.findViewById<View>(R.id.title_more).performClick()
        waitFor("the actions sheet") { chat.childFragmentManager.fragments.any { it is ChatUserOperDialog && it.isResumed } }
        val sheet = chat.childFragmentManager.fragments.filterIsInstance<ChatUserOperDialog>().single()
        sheet.requireView().findViewById<View>(R.id.jb_layout).performClick()

        waitFor("the reasons") { ShadowDialog.getLatestDialog() is AlertDialog }
        val reasons = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Spam", reasons.listView.adapter.getItem(0))
        shadowOf(reasons.listView).performItemClick(1)
        waitFor("the report") { ShadowToast.getLatestToast() != null }

        assertTrue(!reasons.isShowing)
        assertEquals(activity.getString(R.string.msg_report_success), ShadowToast.getTextOfLatestToast())
    }
}

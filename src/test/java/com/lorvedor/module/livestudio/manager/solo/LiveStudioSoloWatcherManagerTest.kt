package com.lorvedor.module.livestudio.manager.solo

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
import com.talteren.bridge.model.UserModel
import com.talteren.network.EvNetworkApi
import com.talteren.network.bean.OneToOneEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import android.view.View
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.dialog.solo.LiveSoloInviteDialog
import com.talteren.bridge.livedata.LiveDataBusX
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * A viewer calls the anchor of the room for a paid private call (job LA-16): the call is placed and
 * counts down; the anchor's room asks the anchor (LA-15 / LB-17), who accepts, and the viewer's room
 * hands over to the call.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStudioSoloWatcherManagerTest {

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
    fun aViewerCallsTheAnchorAndTheCallCountsDown() {
        val anchor = post("app/user/login", "authtype" to "GUEST", "deviceId" to "solo-anchor").getAsJsonObject("retinfo")
        val anchorSession = anchor.get("sessionId").asString
        val mlId = post("ml/anchor/start", "sessionid" to anchorSession, "price" to "20")
            .getAsJsonObject("retinfo").get("mlId").asInt
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "solo-viewer").getAsJsonObject("retinfo")
        val viewerSession = viewer.get("sessionId").asString
        // 100 coins: more than three minutes of the call
        post("app/user/register/award", "sessionid" to viewerSession)
        EvNetworkApi.bindSession(viewerSession, viewer.get("name").asString)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = LiveStudioSoloWatcherManager(activity)
        activity.lifecycle.addObserver(manager)
        manager.attach(activity, activity.supportFragmentManager)
        val labels = ArrayList<String>()
        manager.setMessageCallback { labels.add(it) }
        // the room's private-call entry as the room hands it on, and the balance loaded on its click
        manager.soloEntity = OneToOneEntity().apply { solo_id = mlId; price = 20; name = anchor.get("name").asString }
        var assetLoaded = false
        UserModel().loadMyAsset { assetLoaded = true }
        waitFor("the balance") { assetLoaded }

        manager.requestSolo()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // the call rings for a minute: the entry counts the seconds down
        waitFor("the countdown") { labels.isNotEmpty() }
        assertTrue(labels.first(), labels.first().toInt() in 1..60)
        // the anchor is busy with the caller now
        assertEquals(3, post("ml/info", "sessionid" to anchorSession, "mlId" to mlId.toString())
            .getAsJsonObject("retinfo").get("status").asInt)

        // the anchor's room gets the call (the IM's user_call, as the home screen hands it on) and the anchor accepts
        EvNetworkApi.bindSession(anchorSession, anchor.get("name").asString)
        val anchorActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var accepted: AnchorAcceptSoloEntity2? = null
        LiveStudioSoloAnchorManager(anchorActivity).setOnPrepareToLiveSolo { accepted = it }
        LiveDataBusX.getInstance().with("msg_solo_anchor_accept_for_live", String::class.java)
            .postValue("{\"user\":\"${viewer.get("name").asString}\",\"content\":\"call\",\"expire_time\":60}")
        shadowOf(Looper.getMainLooper()).idle()
        anchorActivity.supportFragmentManager.fragments.filterIsInstance<LiveSoloInviteDialog>().single()
            .requireView().findViewById<View>(com.lorvedor.module.livestudio.R.id.tv_ok).performClick()
        waitFor("the anchor in the call") { accepted != null }
        assertEquals(viewer.get("name").asString, accepted!!.name)

        // the viewer's room hears the acceptance (anchor_accept) and leaves for the call
        EvNetworkApi.bindSession(viewerSession, viewer.get("name").asString)
        LiveDataBusX.getInstance().with("msg_solo_anchor_accept", String::class.java)
            .postValue("{\"solo_id\":\"$mlId\",\"user\":\"${anchor.get("name").asString}\",\"type\":\"solo\",\"is_followed\":0}")
        waitFor("the viewer in the call") { activity.isFinishing }
        manager.stopHeartBeat()
    }
}

package com.lorvedor.module.livestudio.fragment.studio

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.dialog.UserInfoDialog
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * LB-43: a tap on the sender's name in the room's comment feed opens that user's card.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStudioFragmentUserCardTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.startServer(0)
        System.setProperty(EVBaseNetworkClient.PROPERTY_SERVER, server.baseUrl().trimEnd('/'))
        EvNetworkApi.init(RuntimeEnvironment.getApplication(), false, 5230, NetworkConfig(), -1L)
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
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun spansIn(view: View): List<Pair<TextView, ClickableSpan>> = when (view) {
        is TextView -> (view.text as? Spanned)?.let { t -> t.getSpans(0, t.length, ClickableSpan::class.java).map { view to it } }.orEmpty()
        is ViewGroup -> (0 until view.childCount).flatMap { spansIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun tappingACommentersNameOpensTheirCard() {
        val anchor = post("app/user/login", "authtype" to "GUEST", "deviceId" to "card-anchor").getAsJsonObject("retinfo")
        val anchorSession = anchor.get("sessionId").asString
        val vid = post("app/live/start", "sessionid" to anchorSession, "title" to "cards").getAsJsonObject("retinfo").get("vid").asString
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "card-viewer").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)

        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioWatcherActivity.start(from, vid)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
        waitFor("the message server") { !fragment.studioInfo.hscIp.isNullOrEmpty() }
        val comments = fragment.includeViewsBinding!!.liveStudioCommentListView
        val before = comments.getSize()
        post("comment", "sessionid" to anchorSession, "sid" to anchorSession, "vid" to vid, "ct" to "tap my name")
        waitFor("the anchor's comment") { comments.getSize() > before }

        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        comments.layout(0, 0, 1080, 1500)
        val list = comments.getChildAt(0) as RecyclerView
        val row = list.findViewHolderForAdapterPosition(comments.getSize() - 1)!!.itemView
        waitFor("the comment's text") { spansIn(row).isNotEmpty() }
        val (text, name) = spansIn(row).first()
        name.onClick(text)

        waitFor("the user card") { fragment.childFragmentManager.fragments.any { it is UserInfoDialog } }
        val card = fragment.childFragmentManager.fragments.filterIsInstance<UserInfoDialog>().single()
        assertEquals(anchor.get("name").asString, card.requireArguments().getString("name"))
        activity.finish()
    }
}

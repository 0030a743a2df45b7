package com.lorvedor.module.livestudio.manager

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent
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
 * LB-45: the room's activity banner carousel. On entering, the hour-rank page shows where the room
 * stands among the live rooms, and the week-gift page leaves the carousel while the anchor has
 * received no gift this week. LB-36: the anchor's wish joins the carousel with its progress.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomLiveActivityManagerTest {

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

    @Test
    fun enteringARoomShowsItsHourRankInTheCarousel() {
        val anchorSession = post("app/user/login", "authtype" to "GUEST", "deviceId" to "banner-anchor").getAsJsonObject("retinfo").get("sessionId").asString
        val vid = post("app/live/start", "sessionid" to anchorSession, "title" to "banner").getAsJsonObject("retinfo").get("vid").asString
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "banner-viewer").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)

        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioWatcherActivity.start(from, vid)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
        val carousel = fragment.includeViewsBinding!!.liveStudioLiveCornerView
        val pages = LiveViewPagerComponent.adapterOf(carousel).items
        val hourRank = LiveViewPagerComponent.hotHourViewOf(carousel)

        waitFor("the hour rank") { hourRank.findViewById<TextView>(com.lorvedor.module.livestudio.R.id.tv_current_rank).text == "1" }
        waitFor("the empty week rank to leave") { LiveViewPagerComponent.weekRankViewOf(carousel) !in pages }
        assertTrue(hourRank in pages)
        assertEquals(carousel.context.getString(com.lorvedor.module.livestudio.R.string.to_help),
            hourRank.findViewById<TextView>(com.lorvedor.module.livestudio.R.id.btn_help).text)
        activity.finish()
    }

    @Test
    fun theAnchorsWishJoinsTheCarouselAndShowsItsProgress() {
        val anchorSession = post("app/user/login", "authtype" to "GUEST", "deviceId" to "wish-anchor").getAsJsonObject("retinfo").get("sessionId").asString
        val vid = post("app/live/start", "sessionid" to anchorSession, "title" to "wish").getAsJsonObject("retinfo").get("vid").asString
        val fan = post("app/user/login", "authtype" to "GUEST", "deviceId" to "wish-fan").getAsJsonObject("retinfo").get("sessionId").asString
        post("app/user/register/award", "sessionid" to fan) // coins to boost with
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "wish-viewer").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)

        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioWatcherActivity.start(from, vid)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
        waitFor("the message server") { !fragment.studioInfo.hscIp.isNullOrEmpty() }
        val carousel = fragment.includeViewsBinding!!.liveStudioLiveCornerView
        val wish = carousel.wishViewContainer
        val progress = wish.findViewById<TextView>(com.lorvedor.module.livestudio.R.id.tv_wish_gift_name)

        post("biz/wish/publish", "sessionid" to anchorSession, "giftId" to "2", "num" to "10")
        waitFor("the wish page") { wish in LiveViewPagerComponent.adapterOf(carousel).items && progress.text == "0/10" }
        post("biz/wish/boost", "sessionid" to fan, "anchorName" to fragment.studioInfo.anchorName!!, "num" to "3")
        waitFor("the wish's progress") { progress.text == "3/10" }
        activity.finish()
    }
}

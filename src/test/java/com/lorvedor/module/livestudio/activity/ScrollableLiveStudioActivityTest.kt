package com.lorvedor.module.livestudio.activity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
import com.lorvedor.sdk.viewlibrary.view.EVVerticalViewPager
import com.talteren.network.EvNetworkApi
import com.talteren.bridge.auto_service.AutoService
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
 * LB-50: a room opened from the hot list pages in the other live rooms of that list; swiping up
 * shows the next room.
 */
@RunWith(RobolectricTestRunner::class)
class ScrollableLiveStudioActivityTest {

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

    private fun startLive(device: String): String {
        val session = post("app/user/login", "authtype" to "GUEST", "deviceId" to device).getAsJsonObject("retinfo").get("sessionId").asString
        return post("app/live/start", "sessionid" to session, "title" to device).getAsJsonObject("retinfo").get("vid").asString
    }

    @Test
    fun swipingUpShowsTheNextLiveRoom() {
        val first = startLive("scroll-anchor-1")
        val second = startLive("scroll-anchor-2")
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "scroll-viewer").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)

        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioManager.openScrollableStudioWithSourceAndIndex(
            from, first, ScrollableLiveStudioAdapter.StudioType.LIVE, LiveStudioManager.VideoSource.HOT, null, 0
        )
        val activity = Robolectric.buildActivity(ScrollableLiveStudioActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val pager = activity.findViewById<EVVerticalViewPager>(LiveStudioIds.vertical_view_pager).mViewPager2!!
        val adapter = pager.adapter as ScrollableLiveStudioAdapter

        // the hot list's other room becomes the next page; the opened one is not paged twice
        waitFor("the next room") { adapter.itemCount == 2 }
        assertEquals(listOf(first, second), (0 until adapter.itemCount).map { adapter.getVid(it) })

        pager.setCurrentItem(1, false)
        waitFor("the second room's screen") {
            activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().any { it.isResumed && it.studioInfo.vid == second }
        }
        assertEquals(second, activity.studioParams?.vid)
        activity.finish()
    }

    @Test
    fun aRoomOpenedFromAWebLinkShows() {
        val vid = startLive("link-anchor")
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "link-viewer").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)

        // what a web page's live link asks the live module for
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AutoService.loadLiveStudioService()!!.startLiveStudioWatcherLiveType(from, vid, 0, 0, 0)
        val activity = Robolectric.buildActivity(ScrollableLiveStudioActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        waitFor("the room's screen") {
            activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().any { it.isResumed && it.studioInfo.vid == vid }
        }
        activity.finish()
    }
}

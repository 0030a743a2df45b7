package com.lorvedor.module.livestudio.manager

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.dialog.AttentionDialog
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
import com.talteren.network.EvNetworkApi
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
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
import java.util.concurrent.TimeUnit

/** LA-30: a minute into a live room the viewer is asked to follow its anchor; "follow" follows them. */
@RunWith(RobolectricTestRunner::class)
class LiveStudioRecommendAttentionManagerTest {

    private lateinit var server: StubServer
    private val clock = TestScheduler()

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
        // the room's timers run on a clock the test moves
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        EvNetworkApi.clearSession()
        server.stop()
        System.clearProperty(EVBaseNetworkClient.PROPERTY_SERVER)
    }

    private fun post(path: String, form: String): JsonObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(form.toByteArray()) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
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
    fun aMinuteInTheViewerIsAskedToFollow() {
        val anchor = post("app/user/login", "authtype=GUEST&deviceId=follow-anchor").getAsJsonObject("retinfo")
        val vid = post("app/live/start", "sessionid=${anchor.get("sessionId").asString}&title=hello").getAsJsonObject("retinfo").get("vid").asString
        val viewer = post("app/user/login", "authtype=GUEST&deviceId=follow-viewer").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioWatcherActivity.start(from, vid)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
        waitFor("the room info") { fragment.studioInfo.isLiving && !fragment.studioInfo.hscIp.isNullOrEmpty() }

        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        var prompt: AttentionDialog? = null
        waitFor("the follow prompt") { prompt = fragment.childFragmentManager.fragments.filterIsInstance<AttentionDialog>().firstOrNull { it.isResumed }; prompt != null }
        prompt!!.requireView().findViewById<View>(LiveStudioIds.attention_text).performClick()

        val follows = { post("social/list/followers", "sessionid=${viewer.get("sessionId").asString}").getAsJsonObject("retinfo").getAsJsonArray("list") }
        waitFor("the follow") { follows().size() == 1 }
        assertEquals(anchor.get("name").asString, follows()[0].asJsonObject.get("name").asString)
        activity.finish()
    }
}

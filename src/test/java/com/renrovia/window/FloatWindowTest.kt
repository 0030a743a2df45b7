package com.renrovia.window

import android.app.Service
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.WindowManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
import com.talteren.bridge.utils.AppLocalConfig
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
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import stub.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * SD-25: a viewer leaves a live room with the float switch on; the room goes on in a floating
 * window, and a tap on the window opens the room again through the app's scheme screen.
 */
@RunWith(RobolectricTestRunner::class)
class FloatWindowTest {

    private lateinit var server: StubServer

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
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.getAsJsonObject("retinfo")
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
    fun leavingARoomFloatsItAndATapReopensIt() {
        val anchorSession = post("app/user/login", "authtype" to "GUEST", "deviceId" to "float-anchor").get("sessionId").asString
        val vid = post("app/live/start", "sessionid" to anchorSession, "title" to "float").get("vid").asString
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "float-viewer")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)
        AppLocalConfig.setFloatWindowSwitch(true)
        ShadowSettings.setCanDrawOverlays(true)

        val app = RuntimeEnvironment.getApplication()
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioWatcherActivity.start(from, vid)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        waitFor("the room's stream") { !activity.studioParams?.streamerUrl.isNullOrEmpty() }

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        val serviceIntent = shadowOf(app).nextStartedService
        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName(serviceIntent.component!!.className) as Class<Service>
        Robolectric.buildService(serviceClass, serviceIntent).create().startCommand(0, 1)
        val windowManager = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val window = Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.filterIsInstance<FloatWindowView>().single()

        window.performClick()
        val reopen = shadowOf(app).nextStartedActivity
        assertEquals("oupai://live/watch?vid=$vid", reopen.dataString)
        assertEquals("com.qz.video.activity_new.SchemeJumpActivity", app.packageManager.resolveActivity(reopen, 0)!!.activityInfo.name)
    }
}

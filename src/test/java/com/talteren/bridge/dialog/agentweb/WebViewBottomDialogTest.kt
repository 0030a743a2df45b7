package com.talteren.bridge.dialog.agentweb

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
import com.talteren.network.EvNetworkApi
import com.talteren.network.bean.LoginEntity
import com.talteren.network.repository.UserRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/**
 * NT-11: a web page opened in the bottom web dialog gets the user's session; when the page asks for
 * a live room (oupai://video?vid=…) the app opens that room and closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewBottomDialogTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // No room is open: a room left by an earlier test in this JVM (same first account name on a
        // fresh server) would make the link look like the user's own live and be skipped.
        LiveStudioParams2.reset()
        server = StubServer.startServer(0)
        System.setProperty(EVBaseNetworkClient.PROPERTY_SERVER, server.baseUrl())
        EvNetworkApi.init(RuntimeEnvironment.getApplication(), false, 5230, NetworkConfig(), -1L)
    }

    @After
    fun tearDown() {
        EvNetworkApi.clearSession()
        server.stop()
        System.clearProperty(EVBaseNetworkClient.PROPERTY_SERVER)
    }

    private fun await(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aPageOpensALiveRoomAndTheDialogCloses() {
        var login: LoginEntity? = null
        UserRepository.login(mapOf("authtype" to "GUEST", "deviceId" to "device-web")).subscribe { login = it }
        await("sign-in") { login != null }
        EvNetworkApi.bindSession(login!!.sessionId!!, login!!.name!!)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = WebViewBottomDialog.Builder(activity.supportFragmentManager)
            .setUrl(server.baseUrl() + "h5/lottery").setHeightPercent(0.6f).build()
        dialog.showDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = dialog.requireView().findViewById<EVWebView>(com.rose.lily.R.id.web_view).mBridgeWebView as WebView
        val loaded = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals(login!!.sessionId, loaded.getQueryParameter("sessionid"))

        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "oupai://video?vid=v42"))
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LiveStudioWatcherActivity::class.java.name, started.component?.className)
        assertFalse(dialog.isDialogShowing())
    }
}

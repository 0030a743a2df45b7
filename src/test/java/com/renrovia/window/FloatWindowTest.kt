/*
 * Follows a live room into a floating window and back. An anchor starts a live, a guest viewer's
 * session is bound, and both the float switch and the overlay permission are turned on.
 * LiveStudioWatcherActivity is built from the intent its start helper queues. Leaving by back must
 * queue a service, which the test builds and starts itself. That service must add a
 * FloatWindowView to the window manager, a click on the window must start a scheme intent, and
 * stopping the live on the server must stop the service.
 */
package com.renrovia.window

import android.app.Service
import android.content.Context
import android.view.WindowManager
import com.google.gson.JsonObject
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.EvNetworkApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import stub.server.StubServerRule

/**
 * SD-25: a viewer leaves a live room with the float switch on; the room goes on in a floating
 * window, and a tap on the window opens the room again through the app's scheme screen; the window
 * closes when the anchor stops.
 */
@RunWith(RobolectricTestRunner::class)
class FloatWindowTest {

    @get:Rule
    val rule = StubServerRule()

    private fun post(path: String, vararg params: Pair<String, String>): JsonObject = rule.post(path, *params).getAsJsonObject("retinfo")

    /**
     * A thin pass-through to the rule's labelled wait.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = rule.waitFor(what, condition)

    @Test
    fun leavingARoomFloatsItAndATapReopensIt() {
        val anchorSession = post("app/user/login", "authtype" to "GUEST", "deviceId" to "float-anchor").get("sessionId").asString
        val vid = post("app/live/start", "sessionid" to anchorSession, "title" to "float").get("vid").asString
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "float-viewer")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)
        AppLocalConfig.setFloatWindowSwitch(true)
        // The float path needs both the app's own switch and the system overlay permission.
        ShadowSettings.setCanDrawOverlays(true)

        val app = RuntimeEnvironment.getApplication()
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // start only queues an intent on the launching activity. Building from that intent keeps
        // the extras the watcher expects.
        LiveStudioWatcherActivity.start(from, vid)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The test waits until the room's stream URL is set before leaving the room.
        waitFor("the room's stream") { !activity.studioParams?.streamerUrl.isNullOrEmpty() }

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // Robolectric does not run started services itself. The service class is read from the
        // queued intent, so the test does not need to name it.
        val serviceIntent = shadowOf(app).nextStartedService
        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName(serviceIntent.component!!.className) as Class<Service>
        // startCommand with flags 0 and start id 1 delivers the queued intent to the service as
        // the system would.
        Robolectric.buildService(serviceClass, serviceIntent).create().startCommand(0, 1)
        val windowManager = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // single() fails unless the window manager holds exactly one float window.
        val window = Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.filterIsInstance<FloatWindowView>().single()

        window.performClick()
        val reopen = shadowOf(app).nextStartedActivity
        assertEquals("oupai://live/watch?vid=$vid", reopen.dataString)
        // resolveActivity shows the intent reaches the scheme screen through the package manager's
        // resolution, since the intent carries no explicit component.
        assertEquals("com.qz.video.activity_new.SchemeJumpActivity", app.packageManager.resolveActivity(reopen, 0)!!.activityInfo.name)

        post("app/live/stop", "sessionid" to anchorSession, "vid" to vid)
        // The window closes only once the service has learned of the stop, so the test polls until
        // a stopped-service record with the same component appears.
        waitFor("the window to close") { shadowOf(app).nextStoppedService?.component == serviceIntent.component }
    }
}

/*
 * Two guests log in through the rule's server. One starts a live room, which gives the room id and
 * the address of its message server. The other is bound as the session and sends a comment. The
 * test registers itself for the room, turns the looper on, and runs the main looper until the
 * comment reaches onComments.
 */
package com.lorvedor.evlivemodule.message

import android.os.Looper
import com.lorvedor.evlivemodule.api.LiveMessageApi
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageSenderInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.talteren.network.EvNetworkApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServerRule

/**
 * A viewer in a live room against the stand-in server: the message looper polls the room's
 * message server, and a comment the viewer sends comes back to the registered receiver.
 */
@RunWith(RobolectricTestRunner::class)
class EVLiveStudioMessageLooperTest {

    @get:Rule
    val rule = StubServerRule()

    private val comments = ArrayList<LiveStudioCommentInfo>()

    /**
     * Receives each batch of comments for the room this object is registered for; the waiting loop
     * in the test reads this list.
     */
    @EVLiveStudioReceiveComment
    fun onComments(list: ArrayList<LiveStudioCommentInfo>) {
        comments.addAll(list)
    }

    /**
     * Posts through the rule and returns the retinfo object of the response.
     */
    private fun post(path: String, vararg params: Pair<String, String>) = rule.post(path, *params).getAsJsonObject("retinfo")

    @After
    fun tearDown() {
        // Looping is turned off and this test's entry is released, so that polling ends with the
        // test.
        EVLiveStudioMessageLooper.instance.setLoopEnabled(this, "", false)
        EVLiveStudioMessageLooper.instance.release2(this)
    }

    @Test
    fun pollsTheRoomAndReceivesASentComment() {
        val anchor = post("app/user/login", "authtype" to "GUEST", "deviceId" to "device-anchor")
        val live = post("app/live/start", "sessionid" to anchor.get("sessionId").asString, "title" to "evening")
        val vid = live.get("vid").asString
        val ip = live.get("hcsIp").asString
        val port = live.get("hcsPort").asString
        val me = post("app/user/login", "authtype" to "GUEST", "deviceId" to "device-viewer")
        // From here on, requests run as the viewer, so the comment goes out under the viewer's
        // name.
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)

        EVLiveStudioMessageMonitor.instance.register(this, vid)
        EVLiveStudioMessageLooper.instance.setActive(this, vid, ip, port, true)
        LiveMessageApi.sendComment(LiveStudioMessageSenderInfo(vid, ip, port), "hello room", null, null, null, 2)
            .blockingFirst()

        // Each pass runs whatever is queued on Robolectric's paused main looper, then sleeps 50
        // ms. The test fails once WAIT_MILLIS has passed.
        val end = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS
        while (comments.none { it.commentContent == "hello room" }) {
            assertTrue("timed out waiting for the comment", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The comment comes back carrying the name of the session bound before sending.
        assertEquals(me.get("name").asString, comments.first { it.commentContent == "hello room" }.name)
        EVLiveStudioMessageMonitor.instance.unregister(this, vid)
    }
}

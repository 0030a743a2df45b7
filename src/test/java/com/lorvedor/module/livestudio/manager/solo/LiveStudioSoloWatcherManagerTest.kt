package com.lorvedor.module.livestudio.manager.solo

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.talteren.bridge.model.UserModel
import com.talteren.network.EvNetworkApi
import com.talteren.network.bean.OneToOneEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import android.view.View
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity
import com.lorvedor.module.livestudio.dialog.solo.LiveSoloInviteDialog
import com.qz.video.activity.live.LiveSoloActivity
import com.talteren.bridge.livedata.LiveDataBusX
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServerRule

/**
 * A viewer calls the anchor of the room for a paid private call (job LA-16): the call is placed and
 * counts down; the anchor's room asks the anchor (LA-15 / LB-17), who accepts, and the viewer's room
 * hands over to the call.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStudioSoloWatcherManagerTest {

    @get:Rule
    val rule = StubServerRule()

    @Test
    fun aViewerCallsTheAnchorAndTheCallCountsDown() {
        val anchor = rule.login("solo-anchor")
        val anchorSession = anchor.get("sessionId").asString
        val mlId = rule.post("ml/anchor/start", "sessionid" to anchorSession, "price" to "20")
            .getAsJsonObject("retinfo").get("mlId").asInt
        val viewer = rule.login("solo-viewer")
        val viewerSession = viewer.get("sessionId").asString
        // 100 coins: more than three minutes of the call
        rule.post("app/user/register/award", "sessionid" to viewerSession)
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
        rule.waitFor("the balance") { assetLoaded }

        manager.requestSolo()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // the call rings for a minute: the entry counts the seconds down
        rule.waitFor("the countdown") { labels.isNotEmpty() }
        assertTrue(labels.first(), labels.first().toInt() in 1..60)
        // the anchor is busy with the caller now
        assertEquals(3, rule.post("ml/info", "sessionid" to anchorSession, "mlId" to mlId.toString())
            .getAsJsonObject("retinfo").get("status").asInt)

        // the anchor's room gets the call (the IM's user_call, as the home screen hands it on) and the anchor accepts
        EvNetworkApi.bindSession(anchorSession, anchor.get("name").asString)
        val anchorActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var accepted: AnchorAcceptSoloEntity? = null
        LiveStudioSoloAnchorManager(anchorActivity).setOnPrepareToLiveSolo { accepted = it }
        LiveDataBusX.getInstance().with("msg_solo_anchor_accept_for_live", String::class.java)
            .postValue("{\"user\":\"${viewer.get("name").asString}\",\"content\":\"call\",\"expire_time\":60}")
        shadowOf(Looper.getMainLooper()).idle()
        anchorActivity.supportFragmentManager.fragments.filterIsInstance<LiveSoloInviteDialog>().single()
            .requireView().findViewById<View>(com.lorvedor.module.livestudio.R.id.tv_ok).performClick()
        rule.waitFor("the anchor in the call") { accepted != null }
        assertEquals(viewer.get("name").asString, accepted!!.name)

        // the viewer's room hears the acceptance (anchor_accept) and leaves for the call
        EvNetworkApi.bindSession(viewerSession, viewer.get("name").asString)
        LiveDataBusX.getInstance().with("msg_solo_anchor_accept", String::class.java)
            .postValue("{\"solo_id\":\"$mlId\",\"user\":\"${anchor.get("name").asString}\",\"type\":\"solo\",\"is_followed\":0}")
        rule.waitFor("the viewer in the call") { activity.isFinishing }
        manager.stopHeartBeat()
    }

    /** LA-16: accepted in a room opened over another room, the viewer goes to the call once; leaving the room below opens no second call. */
    @Test
    fun theCallOpensOnceWhenTheRoomBelowClosesToo() {
        val anchor = rule.login("once-anchor")
        val anchorSession = anchor.get("sessionId").asString
        val vid = rule.startLive(anchorSession, "once")
        val mlId = rule.post("ml/anchor/start", "sessionid" to anchorSession, "price" to "20").getAsJsonObject("retinfo").get("mlId").asString
        val viewer = rule.signInApp("once-viewer")
        rule.post("app/user/register/award", "sessionid" to viewer.get("sessionId").asString)
        rule.post("ml/user/call", "sessionid" to viewer.get("sessionId").asString, "mlId" to mlId)
        rule.post("ml/anchor/accept", "sessionid" to anchorSession, "mlId" to mlId, "userName" to viewer.get("name").asString, "accept" to "true")
        fun room(roomVid: String): ActivityController<LiveStudioWatcherActivity> {
            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            LiveStudioWatcherActivity.start(from, roomVid)
            return Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        }
        // another anchor's room, then this anchor's room over it
        val below = room(rule.startLive(rule.login("once-other").get("sessionId").asString, "other")).also { it.pause().stop() }
        val above = room(vid)

        LiveDataBusX.getInstance().with("msg_solo_anchor_accept", String::class.java)
            .postValue("{\"solo_id\":\"$mlId\",\"user\":\"${anchor.get("name").asString}\",\"type\":\"solo\",\"is_followed\":0}")
        rule.waitFor("the viewer leaving for the call") { above.get().isFinishing }
        above.pause().stop().destroy()
        below.destroy()
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        assertEquals(1, started.count { it.component?.className == LiveSoloActivity::class.java.name })
    }
}

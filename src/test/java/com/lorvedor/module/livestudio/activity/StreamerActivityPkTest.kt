package com.lorvedor.module.livestudio.activity

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.dialog.pk.PKContributionDialog
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKDecideRevengeDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKExplainDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServerRule

/**
 * LA-09: an anchor goes live from the prepare page. LA-11 / LA-12: a live anchor asks for a random
 * PK from the PK entrance, is matched with a waiting anchor, and the PK panel follows it to the
 * result: both sides, the score of a fan's gift, the contribution board and the revenge offer.
 */
@RunWith(RobolectricTestRunner::class)
class StreamerActivityPkTest {

    @get:Rule
    // a test clock: the panel's delayed loads (the contribution board) run as time passes
    val rule = StubServerRule { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)) }

    private fun post(path: String, vararg params: Pair<String, String>) = rule.post(path, *params)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun twoAnchorsPkToAResult() {
        // another anchor is live and waits for a random PK
        val other = rule.login("pk-other")
        val otherSession = other.get("sessionId").asString
        rule.startLive(otherSession, "other")
        post("pk/apply", "sessionid" to otherSession, "mode" to "0")

        val me = rule.signInApp("pk-me")
        val mySession = me.get("sessionId").asString
        val activity = Robolectric.buildActivity(StreamerActivity::class.java).setup().get()
        // the prepare page started the live and hands the stream over
        val live = post("app/live/start", "sessionid" to mySession, "title" to "mine").getAsJsonObject("retinfo")
        val vid = live.get("vid").asString
        activity.onStreamerParams(StreamerParams(vid, live.get("pushUrl").asString,
            live.get("hcsIp").asString, live.get("hcsPort").asString))
        idle()

        activity.pkDialogManager.showPkEntrance()
        idle()
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
        // the PK start reaches the app's PK model and the panel shows the other side
        rule.waitFor("the PK on the panel") {
            activity.pkModel.statusLiveData.value == PKModel.PKStatus.PK_CONNECTED && activity.pkManager.pk != null
        }
        val pkView = activity.mViewBinding.liveStudioPkView
        assertEquals(other.get("name").asString, pkView.rightAnchorName)

        // a fan sends a gift of 10 coins in this room: it counts for this side
        val fanUser = rule.login("pk-fan")
        val fan = fanUser.get("sessionId").asString
        val fanNickname = post("app/user/userInfo", "sessionid" to fan).getAsJsonObject("retinfo").get("nickname").asString
        post("app/user/register/award", "sessionid" to fan)
        post("pay/buy", "sessionid" to fan, "vid" to vid, "goodsid" to "2", "number" to "1")
        val battle = pkView.mViewBinding.liveStudioPkBattleView
        rule.waitFor("the score") { battle.findViewById<TextView>(R.id.tv_pk_single_mode_top_score).text.toString() == "10" }

        // the rules open from the panel
        battle.findViewById<View>(R.id.tv_pk_double_mode_countdown_time).performClick()
        rule.waitFor("the rules") { activity.supportFragmentManager.fragments.any { it is PKExplainDialog } }

        // the other anchor closes the PK as its winner: this side lost, and a revenge is offered
        post("pk/closePk", "sessionid" to otherSession)
        rule.waitFor("the result") { activity.pkManager.pk?.pkResult != null }
        assertEquals(1, activity.pkManager.pk?.pkResult)
        assertTrue(activity.supportFragmentManager.fragments.any { it is PKDecideRevengeDialog })

        // the contribution board lists the fan
        battle.findViewById<View>(R.id.live_studio_pk_contribution_left_view).performClick()
        rule.waitFor("the contribution board") {
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<PKContributionDialog>().firstOrNull()
            dialog?.view?.let { texts(it) }.orEmpty().contains(fanNickname)
        }
        activity.finish()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anAnchorGoesLiveFromThePreparePage() {
        val me = rule.signInApp("go-live")
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioManager.openStreamer(from, false)
        val activity = Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        activity.findViewById<View>(com.rose.lily.R.id.live_start).performClick()
        // the live starts on the server and the room's living views replace the prepare page
        rule.waitFor("the living room") { activity.mViewBinding.clLiving.visibility == View.VISIBLE }
        val room = post("app/video/knock", "sessionid" to me.get("sessionId").asString, "name" to me.get("name").asString)
            .getAsJsonObject("retinfo")
        assertTrue(room.get("living").asBoolean)
        assertEquals(room.get("vid").asString, com.lorvedor.evlivemodule.log.StreamerHolder.getStreamerParams()?.vid)
        activity.finish()
    }

    /** LA-10: the anchor sees the room's seats; a fan's gift puts them on the first one. */
    @Test
    fun theAnchorSeesTheFanOnTheFirstSeat() {
        val me = rule.signInApp("seat-anchor")
        val activity = Robolectric.buildActivity(StreamerActivity::class.java).setup().get()
        val live = post("app/live/start", "sessionid" to me.get("sessionId").asString, "title" to "seats").getAsJsonObject("retinfo")
        val vid = live.get("vid").asString
        activity.onStreamerParams(StreamerParams(vid, live.get("pushUrl").asString, live.get("hcsIp").asString, live.get("hcsPort").asString))
        idle()

        val fan = rule.login("seat-fan")
        post("app/user/register/award", "sessionid" to fan.get("sessionId").asString)
        post("pay/buy", "sessionid" to fan.get("sessionId").asString, "vid" to vid, "goodsid" to "2", "number" to "1")
        val seats = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(com.rose.lily.R.id.grab_aseat_list_view)
        rule.waitFor("the fan on the first seat") {
            seats.measure(0, 0); seats.layout(0, 0, 720, 200)
            (seats.adapter as com.lorvedor.module.livestudio.adapter.GrabSeatAdapter).getData().firstOrNull()?.user?.name == fan.get("name").asString &&
                seats.findViewHolderForAdapterPosition(0) != null
        }
        assertEquals(View.VISIBLE, seats.visibility)
        activity.finish()
    }
}

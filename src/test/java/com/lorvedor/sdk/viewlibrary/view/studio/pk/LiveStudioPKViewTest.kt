package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import com.lorvedor.sdk.viewlibrary.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.widget.EditText
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import org.junit.Rule
import android.os.Looper
import java.time.Duration
import com.lorvedor.module.livestudio.activity.ScrollableLiveStudioActivity
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertTrue
import stub.server.StubServerRule

/**
 * The in-room PK view: scores reach the battle bar's labels and the one-way panel, and a result
 * shows the winner's streak and the loser's punishment progress. LB-21: a viewer of a room in a PK,
 * opened from the hot list, bets the peas of the room's watch task on a side from the panel.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStudioPKViewTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @get:Rule
    val rule = StubServerRule()

    /** Two live anchors, [tag]-anchor-a and [tag]-anchor-b, in a random PK; the vid of anchor A's room. */
    private fun roomsInPk(tag: String): String {
        val a = rule.login("$tag-anchor-a").get("sessionId").asString
        val vid = rule.startLive(a, "a")
        val b = rule.login("$tag-anchor-b").get("sessionId").asString
        rule.startLive(b, "b")
        rule.post("pk/apply", "sessionid" to b, "mode" to "0")
        rule.post("pk/apply", "sessionid" to a, "mode" to "0")
        return vid
    }

    /** Opens the room from the hot list, as the home page does. */
    private fun openFromTheHotList(vid: String): ScrollableLiveStudioActivity {
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioManager.openScrollableStudioWithSourceAndIndex(from, vid, ScrollableLiveStudioAdapter.StudioType.LIVE,
            LiveStudioManager.VideoSource.HOT, null, 0)
        return Robolectric.buildActivity(ScrollableLiveStudioActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    @Test
    fun aViewerBetsOnTheRoomsAnchor() {
        val vid = roomsInPk("bet")
        // a viewer opens anchor A's room from the hot list and earns 5 barley with the room's watch task
        val viewer = rule.signInApp("bet-viewer").get("sessionId").asString
        val activity = openFromTheHotList(vid)
        var fragment: LiveStudioFragment? = null
        // the watch task's countdown runs on the room's clock: it has to be counting before the clock runs on
        rule.waitFor("the PK on the panel and the watch task's countdown") {
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>()
                .firstOrNull { it.isResumed && it.studioInfo.vid == vid }
            fragment?.pkManager?.pk != null && fragment!!.requireView()
                .findViewById<View>(com.lorvedor.module.livestudio.R.id.live_studio_task_box_view).visibility == View.VISIBLE
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        rule.waitFor("the task's barley") {
            rule.post("pay/asset", "sessionid" to viewer).getAsJsonObject("retinfo").get("barley").asLong == 5L
        }

        // the viewer taps the other anchor's score and bets 5 barley on them
        val pkView = fragment!!.requireView().findViewById<LiveStudioPKView>(R.id.live_studio_pk_view)
        pkView.mViewBinding.liveStudioPkBattleView.findViewById<View>(R.id.tv_right).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        rule.waitFor("the viewer's barley") { dialog.findViewById<TextView>(com.rose.lily.R.id.tv_user_peas).text.toString() == "5" }
        dialog.findViewById<EditText>(com.rose.lily.R.id.et_peas_count).setText("5")
        dialog.findViewById<View>(com.rose.lily.R.id.btn_submit).performClick()
        rule.waitFor("the bet") { !dialog.isShowing }
        val pkId = fragment!!.pkManager!!.pk!!.pkId.toString()
        assertEquals(5, rule.post("pk/guess/asset/info", "sessionid" to viewer, "pkId" to pkId)
            .getAsJsonObject("retinfo").get("peaNumber").asInt)
    }

    /** LA-12: a bet the server refuses (more barley than the viewer holds) is told, and the bet dialog stays. */
    @Test
    fun aRefusedBetIsTold() {
        val vid = roomsInPk("refused")
        // a new viewer, who holds no barley, opens anchor A's room
        rule.signInApp("refused-viewer")
        val activity = openFromTheHotList(vid)
        var fragment: LiveStudioFragment? = null
        rule.waitFor("the PK on the panel") {
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>()
                .firstOrNull { it.isResumed && it.studioInfo.vid == vid }
            fragment?.pkManager?.pk != null
        }
        val pkView = fragment!!.requireView().findViewById<LiveStudioPKView>(R.id.live_studio_pk_view)
        pkView.mViewBinding.liveStudioPkBattleView.findViewById<View>(R.id.tv_right).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(com.rose.lily.R.id.et_peas_count).setText("5")
        dialog.findViewById<View>(com.rose.lily.R.id.btn_submit).performClick()
        rule.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "not enough barley" }
        assertTrue(dialog.isShowing)
        activity.finish()
    }

    @Test
    fun showsScoresAndTheResult() {
        val pkView = LiveStudioPKView(context, null)
        val battle = pkView.mViewBinding.liveStudioPkBattleView

        pkView.updateScores(30, null)

        assertEquals("30", battle.text(R.id.tv_pk_single_mode_top_score))
        assertEquals("0", battle.text(R.id.tv_pk_single_mode_bottom_score))
        assertEquals("30", pkView.mOneWayPKViewContainer.text(R.id.tv_our_support_core))

        // The left anchor wins its third PK in a row; the right one owes 100 punish points.
        pkView.showPkResult(2, 3, 0, 100, 0, 0)
        pkView.updatePunishScores(0, 40)

        val streak = battle.findViewById<TextView>(R.id.tv_pk_result_double_mode_wins_count_left)
        assertEquals(View.VISIBLE, streak.visibility)
        assertEquals("3连胜", streak.text.toString())
        assertEquals("100", battle.text(R.id.tv_pk_result_double_mode_punish_right_top_score))
        assertEquals("40", battle.text(R.id.tv_pk_result_double_mode_punish_right_bottom_score))
    }
}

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

/**
 * The in-room PK view: scores reach the battle bar's labels and the one-way panel, and a result
 * shows the winner's streak and the loser's punishment progress.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStudioPKViewTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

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

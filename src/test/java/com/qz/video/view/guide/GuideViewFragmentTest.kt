/*
 * Shows a one-step GuideViewFragment over a FragmentActivity, then recreates the activity as a
 * configuration change would. After the recreate, the new fragment manager must hold no
 * GuideViewFragment, and the last dialog shown must no longer be showing.
 */
package com.qz.video.view.guide

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The guide open as the screen turns: the screen comes back, and the guide, its steps lost, has closed. */
@RunWith(RobolectricTestRunner::class)
class GuideViewFragmentTest {

    @Test
    fun theGuideOpenAsTheScreenTurns() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = screen.get()
        // The decor view serves as the target, so the step needs no layout of its own.
        GuideViewFragment.Builder()
            .addStep(GuideStep.Builder().setTargetView(activity.window.decorView).setGuideView(View(activity)).build())
            .build()
            .show(activity.supportFragmentManager, "hit")
        // Idling runs the pending fragment transaction, so the guide is really shown before the
        // recreate.
        shadowOf(Looper.getMainLooper()).idle()

        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<Any>(), screen.get().supportFragmentManager.fragments.filterIsInstance<GuideViewFragment>())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}

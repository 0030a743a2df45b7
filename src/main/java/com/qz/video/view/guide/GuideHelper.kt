/*
 * Shows a one-time, three-step guide overlay on top of a fragment. It checks a stored flag,
 * inflates one layout per step, builds a GuideViewFragment whose steps highlight the given views,
 * shows it, and stores the flag so that later calls return early. The next button in each step's
 * layout moves the fragment on to its following step.
 */
package com.qz.video.view.guide

import android.annotation.SuppressLint
import android.view.View

import androidx.fragment.app.Fragment

import app.chat.invite.AppPreferences

import com.gartelor.tree.databinding.LayoutGuideOneBinding
import com.gartelor.tree.databinding.LayoutGuideThreeBinding
import com.gartelor.tree.databinding.LayoutGuideTwoBinding

/**
 * The object keeps no fields; every call works only with its arguments.
 */
@SuppressLint("StaticFieldLeak")
object GuideHelper {
    fun showGuide(
        baseFragment: Fragment,
        anchorView: View?,
        secondView: View?,
        thirdView: View?
    ) {
        val appPreferences = AppPreferences.getInstance(baseFragment.requireContext())
        // Once this flag is true, no guide is built again for this preferences store.
        if (appPreferences.getBoolean("key_has_show_guide", false)) {
            return
        }

        // Nothing is shown unless all three views are present: a null anchor skips the block, and
        // a null second or third view returns.
        anchorView?.let {
            if (secondView == null || thirdView == null) return
            // Each binding is inflated with the activity's inflater and serves as the guide view
            // of exactly one step.
            val layoutOneBinding = LayoutGuideOneBinding.inflate(baseFragment.requireActivity().layoutInflater)
            val layoutTwoBinding = LayoutGuideTwoBinding.inflate(baseFragment.requireActivity().layoutInflater)
            val layoutThreeBinding = LayoutGuideThreeBinding.inflate(baseFragment.requireActivity().layoutInflater)
            // Steps are added in the order second view, anchor view, third view, so the anchor is
            // the second target highlighted, not the first.
            val guideFragment = GuideViewFragment.Builder()
                    .addStep(
                            GuideStep.Builder()
                                    .setTargetView(secondView)
                                    .setGuideView(layoutTwoBinding.root)
                                    .setHighlightEnabled(true)
                                    .setGuideOffset(150, 0, 0, 0)
                                    .setLayoutMode(1)
                                    .setGuidePosition(4)
                                    .build()
                    )
                    .addStep(
                            GuideStep.Builder()
                                    .setTargetView(anchorView)
                                    .setGuideView(layoutOneBinding.root)
                                    .setHighlightEnabled(true)
                                    .setGuideOffset(300, -20, 0, 20)
                                    .setLayoutMode(1)
                                    .setGuidePosition(3)
                                    .build()
                    )
                    .addStep(
                            GuideStep.Builder()
                                    .setTargetView(thirdView)
                                    .setGuideView(layoutThreeBinding.root)
                                    .setHighlightEnabled(true)
                                    .setGuideOffset(-200, 0, 0, 0)
                                    .setHighlightPadding(15, 0, -20, -20)
                                    .setLayoutMode(1)
                                    .setGuidePosition(4)
                                    .build()
                    )
                    .setCancelable(true)
                    .build()
            // The tag "hit" identifies this fragment within the activity's fragment manager.
            guideFragment.show(baseFragment.requireActivity().supportFragmentManager, "hit")
            // The flag is written right after show, so the guide appears only once even if the
            // user cancels it early, which setCancelable(true) allows.
            appPreferences.putBoolean("key_has_show_guide", true)

            // Binding names follow the views, not the step order: layoutTwo belongs to step one,
            // layoutOne to step two and layoutThree to step three.
            layoutOneBinding.tvNext.setOnClickListener { view: View ->
                appPreferences.putBoolean("key_has_show_guide", true)
                guideFragment.showNext()
            }
            layoutTwoBinding.tvNext.setOnClickListener { view: View -> guideFragment.showNext() }
            layoutThreeBinding.tvNext.setOnClickListener { view: View -> guideFragment.showNext() }
        }
    }
}

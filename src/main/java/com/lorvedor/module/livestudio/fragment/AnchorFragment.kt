/*
 * Shows a two-tab panel, guard and fans, and switches between them with the radio_button group.
 * Both child pages are added once with the guard page showing, and each later check only hides one
 * page and shows the other, so neither page is rebuilt. The guard page can hide and restore this
 * panel's tab strip through its two callbacks, while the fans page gets the dismiss and
 * member-list callbacks passed in here. guardTabSelected follows the checked tab and decides which
 * intro page the question icon opens.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.widget.RadioGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.lorvedor.module.livestudio.R
import com.talteren.bridge.auto_service.AutoService

/**
 * dismiss and memberListUnit are not used here; they are handed on to the fans page.
 */
class AnchorFragment(
    @LayoutRes contentLayoutId: Int,
    private val dismiss: () -> Unit,
    private val memberListUnit: (isGuard: Boolean) -> Unit
) :
    Fragment(contentLayoutId) {
    /** The framework's restore after process death or recreation; see onCreate. */
    constructor() : this(0, {}, {})

    //true-选中守护tab  false-选中粉丝tab
    var guardTabSelected: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored page has lost its callbacks, so it goes with its tabs; the dialog adds a new one.
        if (savedInstanceState != null) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val anchorGuardFragment = AnchorGuardFragment(
            R.layout.live_studio_fragment_anchor_guard,
            {
                // Runs when the guard page leaves its expanded view, bringing the tab strip back.
                requireView().findViewById<RadioGroup>(R.id.radio_button).isVisible = true
            },
            {
                // Runs when the guard page expands into its manager view; the Boolean argument is
                // ignored and the strip is hidden.
                requireView().findViewById<RadioGroup>(R.id.radio_button).isVisible = false
            }
        )

        val anchorFansFragment = AnchorFansFragment(
            R.layout.live_studio_fragment_anchor_fans,
            { dismiss() },
            memberListUnit
        )

        // Keeps guardTabSelected in step with the visible page; an id other than guard or fans
        // changes nothing.
        requireView().findViewById<RadioGroup>(R.id.radio_button)
            .setOnCheckedChangeListener { radioGroup, checkedId ->
                if (checkedId == R.id.guard) {
                    guardTabSelected = true
                    childFragmentManager.beginTransaction()
                        .hide(anchorFansFragment)
                        .show(anchorGuardFragment)
                        .commit()
                } else if (checkedId == R.id.fans) {
                    guardTabSelected = false
                    childFragmentManager.beginTransaction()
                        .hide(anchorGuardFragment)
                        .show(anchorFansFragment)
                        .commit()
                }
            }
        // Fans is added first and guard second, and guard is the page shown, which matches the
        // true default of guardTabSelected.
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_layout, anchorFansFragment)
            .add(R.id.fragment_layout, anchorGuardFragment)
            .hide(anchorFansFragment)
            .show(anchorGuardFragment)
            .commit()

        requireView().findViewById<AppCompatImageView>(R.id.ic_question_anchor)
            .setOnClickListener {
                // Does nothing once detached or when no app module service is found; otherwise the
                // intro opens on the tab now selected.
                context?.run {
                    AutoService.loadAppModuleService()
                        ?.startGuardLevelIntroActivity(this, guardTabSelected)
                }
            }
    }
}

/*
 * Switches between a guard member list and a guard manager list under one radio group; both are
 * added once and then hidden or shown. Each list reports back through a callback that writes its
 * count into its own tab label, and the guard list's data is also passed on through callDataBack.
 * showBackArrow and the back arrow's click form a pair. The first shows the arrow and pins the tab
 * group's end to the parent; the second hides the arrow, unsets that constraint and calls
 * titleToMid so the holder can restore its header.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.widget.RadioGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.GuardListMember

class AnchorGuardManagerFragment(
    @LayoutRes contentLayoutId: Int,
    private val callDataBack: (data: ArrayList<GuardListMember>) -> Unit,
    private val titleToMid: () -> Unit
) : Fragment(contentLayoutId) {
    /** The framework's restore; a restored tab goes with the restored panel that holds it. */
    constructor() : this(0, {}, {})

    /**
     * 显示返回按钮
     */
    fun showBackArrow() {
        requireView().findViewById<AppCompatImageView>(R.id.ic_player_back).isVisible = true
        val constraintLayoutParams =
            requireView().findViewById<RadioGroup>(R.id.radio_button).layoutParams as ConstraintLayout.LayoutParams
        // 0 is ConstraintLayout.LayoutParams.PARENT_ID, so the group's end is tied to the parent;
        // assigning layoutParams again makes the change take effect.
        constraintLayoutParams.endToEnd = 0
        requireView().findViewById<RadioGroup>(R.id.radio_button).layoutParams =
            constraintLayoutParams
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // The first callback is left empty; the second receives the loaded members, whose size
        // fills the guard tab label before the list is passed up.
        val guardListFragment: GuardListFragment = GuardListFragment(
            R.layout.live_studio_fragment_fans_list,
            isShowTitle = false,
            isAnchor = true,
            {

            },
            {
                requireView().findViewById<AppCompatRadioButton>(R.id.guard).text =
                    getString(R.string.guard_member, it.size)
                callDataBack(it)
            }
        )
        val guardManagerListFragment: GuardManagerListFragment =
            GuardManagerListFragment(R.layout.live_studio_fragment_guard_manager_list, {
                requireView().findViewById<AppCompatRadioButton>(R.id.manager).text =
                    getString(R.string.guard_manager_list, it)
            })
        requireView().findViewById<AppCompatImageView>(R.id.ic_player_back).setOnClickListener {
            titleToMid()
            requireView().findViewById<AppCompatImageView>(R.id.ic_player_back).isVisible = false
            val constraintLayoutParams =
                requireView().findViewById<RadioGroup>(R.id.radio_button).layoutParams as ConstraintLayout.LayoutParams
            // -1 is ConstraintLayout.LayoutParams.UNSET, which removes the end constraint set in
            // showBackArrow.
            constraintLayoutParams.endToEnd = -1
            requireView().findViewById<RadioGroup>(R.id.radio_button).layoutParams =
                constraintLayoutParams
        }
        requireView().findViewById<RadioGroup>(R.id.radio_button)
            .setOnCheckedChangeListener { radioGroup, i ->
                if (i == R.id.guard) {
                    childFragmentManager.beginTransaction()
                        .hide(guardManagerListFragment)
                        .show(guardListFragment)
                        .commit()
                } else if (i == R.id.manager) {
                    childFragmentManager.beginTransaction()
                        .hide(guardListFragment)
                        .show(guardManagerListFragment)
                        .commit()
                    // Called on every switch to the manager tab, so the managers are fetched again
                    // each time, not only when the tab is first shown.
                    guardManagerListFragment.loadManagers()
                }
            }
        // The guard list is the page shown first; the manager list stays hidden until its tab is
        // checked.
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_layout, guardManagerListFragment)
            .add(R.id.fragment_layout, guardListFragment)
            .hide(guardManagerListFragment)
            .show(guardListFragment)
            .commit()
    }

}

/*
 * Hosts two audience tabs, a guard page and a fans page, in one container and switches between
 * them with a radio group. Both child pages get the dismiss and member-list callbacks this panel
 * was built with, wrapped so they call through the stored fields. The two pages are added once,
 * with guard shown and fans hidden, and the radio listener only hides and shows those same two
 * instances.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.lorvedor.module.livestudio.R

class AudienceFragment(
    @LayoutRes contentLayoutId: Int,
    dismiss: () -> Unit,
    memberListUnit: (Boolean) -> Unit
) : Fragment(contentLayoutId) {
    /** The framework's restore after process death or recreation; see onCreate. */
    constructor() : this(0, {}, {})

    /**
     * These are kept as fields so the children's lambdas can read them; when the framework
     * restores the panel, both are no-ops.
     */
    private val dismissCallback: () -> Unit = dismiss
    private val memberListCallback: (Boolean) -> Unit = memberListUnit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored page has lost its callbacks, so it goes with its tabs; the dialog adds a new one.
        if (savedInstanceState != null) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both pages are created before the listener so that it captures the exact instances added
        // below; a new pair is made each time this method runs.
        val guardianFragment = AudienceGuardFragment(
            R.layout.live_studio_fragment_audience_guard,
            { dismissCallback() }, memberListCallback
        )
        val fansFragment = AudienceFansFragment(
            R.layout.live_studio_fragment_audience_fans,
            { dismissCallback() }, memberListCallback
        )
        (view?.findViewById<View>(R.id.radio_button) as RadioGroup).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.guard) {
                childFragmentManager.beginTransaction()
                    .hide(fansFragment)
                    .show(guardianFragment)
                    .commit()
            } else if (checkedId == R.id.fans) {
                childFragmentManager.beginTransaction()
                    .hide(guardianFragment)
                    .show(fansFragment)
                    .commit()
            }
        }
        // Both pages are added in one transaction so the listener's hide and show calls find
        // fragments that are already added, and guard is the tab that appears first.
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_layout, fansFragment)
            .add(R.id.fragment_layout, guardianFragment)
            .hide(fansFragment)
            .show(guardianFragment)
            .commit()
    }
}

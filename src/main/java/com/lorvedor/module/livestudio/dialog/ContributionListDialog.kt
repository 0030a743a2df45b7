/*
 * Hosts a ContributionListFragment inside a sliding dialog, built from the vid, name and anchor
 * flag passed through newInstance. onActivityCreated reads those arguments, sizes the window from
 * the display orientation and records that size. It then creates the child fragment with the size
 * and a callback that dismisses the dialog. The rice-ball count can be supplied when showing, and
 * it is cached so it reaches the fragment even if the fragment does not exist yet.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.fragment.ContributionListFragment

class ContributionListDialog : DialogFragment() {
    private var contributionFragment: ContributionListFragment? = null
    /**
     * This is the dialog height in portrait or its width in landscape, in pixels. It stays 0 if
     * the context or window is missing when the fragment is built.
     */
    private var dialogSize = 0
    fun setDialogSize(size: Int) {
        dialogSize = size
    }

    private var riceBallCount = ""

    init {
        setStyle(STYLE_NO_FRAME, R.style.Translucent_NoTitle_Dialog)
    }

    fun showWithRiceBallCount(manager: FragmentManager, tag: String, riceBallCount: String) {
        show(manager, tag)
        // show only schedules the fragment transaction, so the child fragment is usually still
        // null at this point. Storing the count lets onActivityCreated apply it later.
        this.riceBallCount = riceBallCount
        contributionFragment?.setRiceBallCount(riceBallCount)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.live_studio_dialog_contribution_list, container, false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val vid = arguments?.getString("vid") ?: ""
        val name = arguments?.getString("name") ?: ""
        val isAnchor = arguments?.getBoolean("mIsAnchor") ?: false
        // The display counts as portrait when its width is below its height. In portrait the
        // dialog is full width and 80% of the height, so a display 2000 px tall gives 1600 px.
        // Otherwise the width equals the display height and the height fills the screen.
        context?.resources?.displayMetrics?.let { metric ->
            if (metric.widthPixels < metric.heightPixels) {
                dialog?.window?.apply {
                    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                    attributes.height = (metric.heightPixels * 0.8).toInt()
                    attributes.horizontalMargin = 0f
                    attributes.dimAmount = 0f
                    attributes.gravity = Gravity.BOTTOM
                    attributes.windowAnimations = R.style.Dialog_Anim_Slide
                    setDialogSize(attributes.height)
                }
            } else {
                dialog?.window?.apply {
                    attributes.width = metric.heightPixels
                    attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
                    attributes.horizontalMargin = 0f
                    attributes.dimAmount = 0f
                    attributes.gravity = Gravity.BOTTOM
                    attributes.windowAnimations = R.style.Dialog_Anim_Slide
                    setDialogSize(attributes.width)
                }
            }
        }
        // The fragment is built after sizing so that it receives the final dialogSize, and its
        // callback closes this dialog.
        contributionFragment = ContributionListFragment(R.layout.live_studio_fragment_contribution_list,
            vid,
            name,
            dialogSize,
            isAnchor) {
            dismiss()
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_layout, contributionFragment!!, "ContributionListFragment")
            .commit()
        contributionFragment?.setRiceBallCount(riceBallCount)
    }

    companion object
    {
        // The argument keys used here must match the keys read in onActivityCreated, or the
        // fragment gets empty values and a false anchor flag.
        fun newInstance(vid: String, name: String, isAnchor: Boolean): ContributionListDialog {
            val dialog = ContributionListDialog()
            val par = Bundle()
            par.putString("vid", vid)
            par.putString("name", name)
            par.putBoolean("mIsAnchor", isAnchor)
            dialog.arguments = par
            return dialog
        }
    }
}

/*
 * Shows a PK contribution ranking in a dialog sized to 80% of the screen height, and lets the user
 * switch between our anchor's list and the opposite anchor's list. newInstance writes the launch
 * arguments, and onViewCreated reads them back to decide whether the two-tab selector appears and
 * which tab starts selected. Each tab click goes through showOurContribution or
 * showOppositeContribution. Each of these restyles both tabs, flips their enabled flags so only
 * the unselected tab can be clicked, and then puts a PKContributionFragment for the chosen anchor
 * into the container.
 */
package com.lorvedor.module.livestudio.dialog.pk

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lorvedor.module.livestudio.databinding.LayoutPkContributionBinding
import com.lorvedor.module.livestudio.fragment.base.BaseViewBindingDialogFragment
import com.lorvedor.module.livestudio.fragment.pk.PKContributionFragment
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.setRoundedOutline
import com.brivatix.common.util.DensityUtils

class PKContributionDialog : BaseViewBindingDialogFragment<LayoutPkContributionBinding>(
    LayoutPkContributionBinding::class.java
) {

    companion object {
        /**
         * The bundle keys written here must match the ones read in onViewCreated; a null
         * oppositeAnchorName is stored as it is and later hides the tab selector.
         */
        fun newInstance(
            pkId: String,
            ourAnchorName: String,
            oppositeAnchorName: String? = null,
            isOppositeAnchor : Boolean = false
        ): DialogFragment {
            return PKContributionDialog().also {
                val args = Bundle()
                args.putString("key_pk_id", pkId)
                args.putString("key_anchor_name", ourAnchorName)
                args.putString("key_opposite_anchor_name", oppositeAnchorName)
                args.putBoolean("key_is_opposite_anchor", isOppositeAnchor)
                it.arguments = args
            }
        }
    }

    private fun onOurPlaceholderClick(pkId: String, ourAnchorName: String, view: View) {
        showOurContribution(pkId, ourAnchorName)
    }

    private fun onOppositePlaceholderClick(
        pkId: String,
        oppositeAnchorName: String?,
        view: View
    ) {
        // The non-null assertion relies on this listener being installed only when
        // oppositeAnchorName was non-empty in onViewCreated.
        showOppositeContribution(pkId, oppositeAnchorName!!)
    }

    private fun showOppositeContribution(pkId: String, oppositeAnchorName: String) {
        mViewBinding.ivOurPlaceHolder.visibility = View.INVISIBLE
        mViewBinding.tvOurContribution.setTextColor(Color.parseColor("#ff594188"))
        mViewBinding.ivOppositePlaceHolder.visibility = View.VISIBLE
        mViewBinding.tvOppositeContribution.setTextColor(Color.WHITE)
        // Swap which of the two tabs can be clicked
        mViewBinding.layoutOurContributionPlaceholder.isEnabled =
            !mViewBinding.layoutOurContributionPlaceholder.isEnabled
        mViewBinding.layoutOppositeContributionPlaceholder.isEnabled =
            !mViewBinding.layoutOppositeContributionPlaceholder.isEnabled
        showContributionFragment(pkId, oppositeAnchorName)
    }

    private fun showOurContribution(pkId: String, ourAnchorName: String) {
        mViewBinding.ivOurPlaceHolder.visibility = View.VISIBLE
        mViewBinding.tvOurContribution.setTextColor(Color.WHITE)
        mViewBinding.ivOppositePlaceHolder.visibility = View.INVISIBLE
        mViewBinding.tvOppositeContribution.setTextColor(Color.parseColor("#ff594188"))
        // Swap which of the two tabs can be clicked
        mViewBinding.layoutOurContributionPlaceholder.isEnabled =
            !mViewBinding.layoutOurContributionPlaceholder.isEnabled
        mViewBinding.layoutOppositeContributionPlaceholder.isEnabled =
            !mViewBinding.layoutOppositeContributionPlaceholder.isEnabled
        showContributionFragment(pkId, ourAnchorName)
    }

    /**
     * Uses replace rather than add, so the container holds one contribution fragment at a time,
     * and childFragmentManager ties that fragment to this dialog's lifecycle.
     */
    private fun showContributionFragment(pkId: String, anchorName: String) {
        val fragment = PKContributionFragment.newInstance(pkId, anchorName)
        childFragmentManager.beginTransaction()
            .replace(mViewBinding.container.id, fragment)
            .commit()
    }

    override fun onResume() {
        super.onResume()
        // Sizes the window in onResume, once the dialog window exists: full width and 80% of the
        // screen height, so a 2000 px tall screen gives a 1600 px dialog.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (requireActivity().resources.displayMetrics.heightPixels * 0.8f).toInt()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rounds the root outline with an 8 dp radius, converted to pixels for the device density,
        // on the corners chosen by Orientation.TOP_LEFT_RIGHT.
        mViewBinding.root.setRoundedOutline(
            DensityUtils.dpToPx(view.context, 8f),
            Orientation.TOP_LEFT_RIGHT
        )

        // Missing arguments fall back to an empty id and name, and to false for isOppositeAnchor.
        val pkId = arguments?.getString("key_pk_id") ?: ""
        val ourAnchorName = arguments?.getString("key_anchor_name") ?: ""
        val oppositeAnchorName = arguments?.getString("key_opposite_anchor_name")
        val isOppositeAnchor = arguments?.getBoolean("key_is_opposite_anchor", false)  ?: false
        // With no opposite anchor, the selector is hidden and only our ranking is loaded; no click
        // listeners are set, so the tabs cannot be switched.
        if (TextUtils.isEmpty(oppositeAnchorName)) {
            mViewBinding.layoutContributionSelectorContainer.visibility = View.GONE
            showOurContribution(pkId, ourAnchorName)
        } else {
            mViewBinding.layoutContributionSelectorContainer.visibility = View.VISIBLE
            mViewBinding.layoutOurContributionPlaceholder.setOnClickListener { v ->
                onOurPlaceholderClick(
                    pkId,
                    ourAnchorName,
                    v
                )
            }
            mViewBinding.layoutOppositeContributionPlaceholder.setOnClickListener { v ->
                onOppositePlaceholderClick(
                    pkId,
                    oppositeAnchorName,
                    v
                )
            }
            // performClick runs the listener at once and loads the starting tab; the two
            // assignments after it then set the enabled flags explicitly, whatever the toggle
            // inside the show method produced from the layout's initial state.
            if (isOppositeAnchor){
                mViewBinding.layoutOppositeContributionPlaceholder.performClick()
                mViewBinding.layoutOppositeContributionPlaceholder.isEnabled = false
                mViewBinding.layoutOurContributionPlaceholder.isEnabled = true
            } else {
                mViewBinding.layoutOurContributionPlaceholder.performClick()
                mViewBinding.layoutOurContributionPlaceholder.isEnabled = false
                mViewBinding.layoutOppositeContributionPlaceholder.isEnabled = true
            }
        }
    }
}

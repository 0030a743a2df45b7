/*
 * Shows a bottom sheet for publishing red packs on the video identified by videoId. onViewCreated
 * places a TimingRedPackFragment in the sheet's container. It also wires the radio group so each
 * checked option switches that fragment between its timed, time-limited and rain modes. The
 * fragment receives a lambda that dismisses this dialog, so it can close the sheet itself, and the
 * close button does the same.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogPublishRedPackBinding
import com.lorvedor.module.livestudio.fragment.TimingRedPackFragment
import com.brivatix.common.util.CommonHelper
import com.brivatix.ui.dialog.BaseBottomDialog

class PublishRedPackDialog(fragmentManager: FragmentManager, private val videoId: String) :
    BaseBottomDialog(fragmentManager) {

    private lateinit var mViewBinding: LiveStudioDialogPublishRedPackBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = LiveStudioDialogPublishRedPackBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun configureWindow(window: Window) {
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        // In landscape the sheet takes its width from CommonHelper and sits in the bottom end
        // corner. In portrait it spans the full width.
        layoutParams.width = if (CommonHelper.isLandscape(requireActivity())) {
            CommonHelper.getLandscapeWidth(requireContext())
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.horizontalMargin = 0f
        // The content behind the sheet is not dimmed.
        layoutParams.dimAmount = 0f
        layoutParams.windowAnimations = R.style.Dialog_Anim_Slide
        window.attributes = layoutParams
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = TimingRedPackFragment(this.videoId) {
            this.dismiss()
        }
        // replace swaps out any fragment already in the container, so a recreated view still holds
        // only one.
        childFragmentManager.beginTransaction()
            .replace(mViewBinding.fragmentLayout.id, fragment, "AudienceFragment")
            .commit()
        // Checked ids other than the three handled here do nothing.
        mViewBinding.radioButton.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.time_red_pack) {
                fragment.showTimeRedPack()
            } else if (checkedId == R.id.time_limit_red_pack) {
                fragment.showTimeLimitRedPack()
            } else if (checkedId == R.id.red_pack_rain) {
                fragment.showRedPackRain()
            }
        }
        mViewBinding.dialogRedPackClose.setOnClickListener { onCloseClick(this, it) }
    }

    companion object {
        private fun onCloseClick(dialog: PublishRedPackDialog, view: View) {
            dialog.dismiss()
        }
    }
}

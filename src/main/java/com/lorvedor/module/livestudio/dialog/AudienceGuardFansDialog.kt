/*
 * Hosts the audience panel and its fans and guard sub-lists inside one dialog. After the window is
 * sized, an AudienceFragment is placed into fragment_layout as the root page. Its memberListUnit
 * callback opens a FansListFragment or a GuardListFragment on top, using the child fragment
 * manager's back stack. Each sub-list's dismiss pops that stack and returns to the audience page,
 * while the audience page's own dismiss closes the whole dialog.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.fragment.AudienceFragment
import com.lorvedor.module.livestudio.fragment.FansListFragment
import com.lorvedor.module.livestudio.fragment.GuardListFragment

class AudienceGuardFansDialog : DialogFragment() {

    init {
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            R.style.Translucent_NoTitle_Dialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.live_studio_dialog_guard_fans, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.resources?.displayMetrics?.let {
            // Portrait gives a full-width sheet at the bottom whose height fits its content.
            // Landscape gives a full-height side panel at the bottom-end corner, with its width
            // equal to the screen height, for example 1080 px on a 2400x1080 screen.
            if (it.widthPixels < it.heightPixels) {
                dialog?.window?.apply {
                    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                    attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    attributes.horizontalMargin = 0f
                    attributes.dimAmount = 0f
                    attributes.gravity = Gravity.BOTTOM
                    attributes.windowAnimations = R.style.Dialog_Anim_Slide
                }
            } else {
                dialog?.window?.apply {
                    attributes.width = it.heightPixels
                    attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
                    attributes.horizontalMargin = 0f
                    attributes.dimAmount = 0f
                    attributes.gravity = Gravity.BOTTOM or Gravity.END
                    attributes.windowAnimations = R.style.Dialog_Anim_Slide
                }
            }
        }
        // A true isFansList opens the fans list, and false opens the guard list.
        val audienceFragment =
            AudienceFragment(
                contentLayoutId = R.layout.fragment_audience,
                dismiss = {
                    dismiss()
                },
                memberListUnit = { isFansList ->
                    if (isFansList) {
                        openFansList()
                    } else {
                        openGuardList()
                    }
                }
            )
        val manager = this.childFragmentManager
        // The page is placed with replace and without addToBackStack, so it becomes the base page
        // and popping the back stack never removes it.
        manager.beginTransaction()
            .replace(R.id.fragment_layout, audienceFragment, "AudienceFragment")
            .commit()
    }

    /**
     * The list is added over the audience page rather than replacing it, so popping the back stack
     * reveals that page again underneath.
     */
    private fun openFansList() {
        val fansList = FansListFragment(
            contentLayoutId = R.layout.live_studio_fragment_fans_list,
            isShowTitle = true,
            dismiss = {
                val manager = this.childFragmentManager
                manager.popBackStack()
            }
        )
        val manager = this.childFragmentManager
        manager.beginTransaction()
            .add(R.id.fragment_layout, fansList, "FansListFragment")
            .addToBackStack("FansListFragment")
            .show(fansList)
            .commit()
    }

    /**
     * Works like openFansList but passes isAnchor = false, pushing onto the same back stack under
     * its own tag.
     */
    private fun openGuardList() {
        val guardList = GuardListFragment(
            contentLayoutId = R.layout.live_studio_fragment_fans_list,
            isShowTitle = true,
            isAnchor = false,
            dismiss = {
                val manager = this.childFragmentManager
                manager.popBackStack()
            },
            callDataBack = {

            }
        )
        val manager = this.childFragmentManager
        manager.beginTransaction()
            .add(R.id.fragment_layout, guardList, "GuardListFragment")
            .addToBackStack("GuardListFragment")
            .show(guardList)
            .commit()
    }
}

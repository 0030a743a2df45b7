package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.fragment.AnchorFragment
import com.lorvedor.module.livestudio.fragment.FansListFragment

/**
 * Bottom dialog whose fragment_layout container starts with AnchorFragment and can stack
 * FansListFragment over it in the same container.
 */
class AnchorGuardFansDialog : DialogFragment(){
    init {
        setStyle(STYLE_NO_FRAME, R.style.Translucent_NoTitle_Dialog)
    }

    private fun showFansList() {
        val fragment =
            FansListFragment(R.layout.live_studio_fragment_fans_list, (true)) {
                // The fans list's callback pops the back stack, which removes only the fans list
                // and leaves AnchorFragment showing.
                childFragmentManager.popBackStack()
            }
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_layout, fragment, "FansListFragment")
            .addToBackStack("FansListFragment")
            .show(fragment)
            .commit()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.run {
            window?.apply {
                // The height is a fixed 1300 pixels, not dp, so its share of
                // the screen varies with density.
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.height = 1300
                attributes.horizontalMargin = 0F
                // Zero dim keeps the content behind the dialog fully visible.
                attributes.dimAmount = 0F
                attributes.gravity = Gravity.BOTTOM
                attributes.windowAnimations = R.style.Dialog_Anim_Slide
            }
        }
        val fragment =
            AnchorFragment(R.layout.live_studio_fragment_anchor,{
                dismiss()
            },{
                // Only a true flag opens the fans list; false is ignored.
                if(it){
                    showFansList()
                }
            })
        // Not added to the back stack, so popping never removes this base fragment. A restored one
        // has already removed itself, so a recreated dialog gets this new one too.
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_layout, fragment, "AudienceFragment")
            .commit()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.live_studio_dialog_guard_fans, container, false)
    }
}

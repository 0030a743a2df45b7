/*
 * Dialog that hosts one of three child wish fragments in its single container. newInstance packs
 * the room ownership flag, the wish-started flag and the optional WishInfo into the arguments, and
 * onViewCreated reads them back to choose the child. Each resume also resizes the dialog window.
 */
package com.lorvedor.module.livestudio.fragment.wish

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.NestedFragmentDialogContainerBinding
import com.lorvedor.module.livestudio.fragment.base.BaseViewBindingDialogFragment
import com.talteren.network.bean.studio.WishInfo

class WishDialogContainer : BaseViewBindingDialogFragment<NestedFragmentDialogContainerBinding>(
    NestedFragmentDialogContainerBinding::class.java
) {

    companion object {
        fun newInstance(
            isMyLiveRoom: Boolean,
            isWishStarted: Boolean,
            wishInfo: WishInfo?
        ): WishDialogContainer {
            return WishDialogContainer().also {
                // The key names here must match the ones read in onViewCreated.
                it.arguments = Bundle().also { bundle ->
                    bundle.putBoolean("key_is_recording", isMyLiveRoom)
                    bundle.putBoolean("key_is_wish_started", isWishStarted)
                    bundle.putParcelable("key_gift_wish_model", wishInfo)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The window is set on every resume so the dialog fills the screen width and is only as
        // tall as its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, no child fragment is added and the container stays empty.
        arguments?.let {
            // A missing boolean reads as false, so a visitor's branch is taken.
            val isMyLiveRoom = it.getBoolean("key_is_recording")
            val isWishStarted = it.getBoolean("key_is_wish_started")
            val wishInfoModel = it.getParcelable<WishInfo>("key_gift_wish_model")

            // In the user's own room, a started wish with its info shows its details and otherwise
            // the gift picker. In any other room the player fragment is shown, whatever the started flag.
            if (isMyLiveRoom) {
                if (isWishStarted && wishInfoModel != null) {
                    childFragmentManager.beginTransaction()
                        .replace(
                            R.id.nestFragmentContainer,
                            GiftWishDetailFragment.newInstance(wishInfoModel)
                        ).commit()
                } else {
                    childFragmentManager.beginTransaction()
                        .replace(R.id.nestFragmentContainer, GiftWishSelectFragment())
                        .commit()
                }
            } else {
                // The WishInfo is passed on even when null, so the player fragment must accept a
                // null model.
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.nestFragmentContainer,
                        CustomerHelpPlayerFragment.newInstance(wishInfoModel)
                    ).commit()
            }
        }
    }


}

/*
 * Wish detail screen that reuses the common wish fragment's binding and observers, supplying its
 * own layout. It adds one more subscription to the finished key, which dismisses the enclosing
 * dialog. newInstance stores the WishInfo under the argument key that the base class reads in
 * setupViews.
 */
package com.lorvedor.module.livestudio.fragment.wish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lorvedor.module.livestudio.databinding.FragmentViewMyWishDetailNewBinding
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.bean.studio.WishInfo

class GiftWishDetailFragment :
    GiftWishCommonFragment() {
    /**
     * The observer is tied to the view, so it lasts until the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The event payload is ignored; any finished event triggers the dismissal.
        LiveDataBusX.getInstance().with("key_wish_finished", Any::class.java).observe(viewLifecycleOwner, {
            dismissOnFinished(it)
        })
    }

    private fun dismissOnFinished(o: Any?) {

        (parentFragment as? DialogFragment)?.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This layout must contain every id that WishViews.initViews looks up.
        return FragmentViewMyWishDetailNewBinding.inflate(inflater, container, false).root
    }



    companion object {

        @JvmStatic
        fun newInstance(wishInfo: WishInfo) = GiftWishDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("key_gift_model", wishInfo)
            }

        }
    }
}

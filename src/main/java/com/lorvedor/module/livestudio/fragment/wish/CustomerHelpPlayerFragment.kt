package com.lorvedor.module.livestudio.fragment.wish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.databinding.FragmentCustomerViewGiftWishNewBinding
import com.lorvedor.module.livestudio.dialog.InsufficientCoinDialog
import com.lorvedor.module.livestudio.dialog.wish.WishContributionInputDialog
import com.lorvedor.module.livestudio.manager.LiveRoomHttpRequestManager
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.bean.studio.WishInfo

/**
 * A viewer's view of the anchor's wish: the wish itself (see [GiftWishCommonFragment]) and a
 * "help" button that boosts it with the chosen number of gifts (1 unless the viewer types another
 * number). A finished wish closes the hosting dialog.
 */
class CustomerHelpPlayerFragment : GiftWishCommonFragment() {

    private lateinit var binding: FragmentCustomerViewGiftWishNewBinding
    private var helpNum = "1"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCustomerViewGiftWishNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvHelpCustomNum.text = helpNum
        binding.tvHelpCustomNum.setOnClickListener {
            WishContributionInputDialog(requireContext(), helpNum, { num ->
                if (num.isNotBlank() && num.trim() != "0") {
                    helpNum = num.trim()
                    binding.tvHelpCustomNum.text = helpNum
                }
            }, {}).show()
        }
        binding.ivCustomerNumClose.setOnClickListener {
            helpNum = "1"
            binding.tvHelpCustomNum.text = helpNum
        }
        binding.btnHelpWish.setOnClickListener { boost() }
        LiveDataBusX.getInstance().with("key_wish_finished", Any::class.java).observe(this) {
            (parentFragment as? DialogFragment)?.dismiss()
        }
    }

    private fun boost() {
        val wishId = getWishInfo()?.wishId ?: return
        val context = requireContext()
        LiveRoomHttpRequestManager.boostWish(wishId.toString(), helpNum, {
            ToastUtil.show(context, "助力成功")
        }) { code, msg ->
            if (code == "E_ASSET_BARLEY_NOT_ENOUGH") {
                InsufficientCoinDialog(context).show()
            } else {
                ToastUtil.show(context, msg)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(wishInfo: WishInfo?) = CustomerHelpPlayerFragment().apply {
            arguments = Bundle().apply {
                putParcelable("key_gift_model", wishInfo)
            }
        }
    }
}

/*
 * Lets the broadcaster pick one gift for a wish from a paged grid and publish it. On view creation
 * it fetches the wish options, fills the adapter with the gift list, and keeps the page indicator
 * in step with the layout manager's page callbacks. The fragment's selectedPosition field is
 * shared with the inner adapter: taps in the adapter write it, and makeWish reads it through
 * getSelectedGift. A successful publish closes the enclosing dialog.
 */
package com.lorvedor.module.livestudio.fragment.wish

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.bean.wish.WishGift
import com.lorvedor.module.livestudio.click.ClickDebounceListener
import com.lorvedor.module.livestudio.databinding.FragmentGiftWishSelect1Binding
import com.lorvedor.module.livestudio.databinding.WishGiftItemBinding
import com.lorvedor.module.livestudio.fragment.base.BaseViewBindingFragment
import com.lorvedor.module.livestudio.manager.LiveRoomHttpRequestManager
import com.lorvedor.module.livestudio.recyclerview.layout_manager.PagerGridLayoutManager
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.setTextColorRes
import com.brivatix.common.util.ToastUtil

class GiftWishSelectFragment : BaseViewBindingFragment<FragmentGiftWishSelect1Binding>(FragmentGiftWishSelect1Binding::class.java) {

    /**
     * Index into the adapter's data of the chosen gift, or -1 when nothing is chosen; the adapter
     * sets it and both the adapter and makeWish read it.
     */
    private var selectedPosition = -1

    private val adapter by lazy { GiftWishAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewBinding().btnMakeWish.setOnClickListener(ClickDebounceListener { makeWish() })
        getViewBinding().recyclerView.adapter = adapter
        getViewBinding().recyclerView.layoutManager = PagerGridLayoutManager(
            2,
            4,
            1
        ).also {
            // The indicator's page count and current page are driven only from these callbacks.
            it.setPageChangeListener(object :
                    PagerGridLayoutManager.PageChangeListener {
                override fun onPageSelected(pageIndex: Int) {
                    getViewBinding().pageIndicateView.setCurrentPageIndex(pageIndex)
                }

                override fun onPageCountChanged(pageCount: Int) {
                    getViewBinding().pageIndicateView.setPageCount(pageCount)
                    // A new page count also moves the indicator back to the first page.
                    getViewBinding().pageIndicateView.setCurrentPageIndex(0)
                }
            })
        }
        LiveRoomHttpRequestManager.getWishOptions {
            // A null gift list becomes an empty list, so the grid is cleared instead of failing.
            adapter.replaceData(it.giftList.orEmpty())
        }
    }

    private fun makeWish() {
        // With no gift chosen, a hint toast is shown and nothing is sent.
        val selectedGift = adapter.getSelectedGift() ?: let {
            ToastUtil.showToast(getViewBinding().root.context, R.string.select_gift_wish_hint)
            return
        }
        // The gift id is sent as a string; on the success callback the parent is dismissed only if
        // it is a DialogFragment, such as WishDialogContainer when it hosts this fragment.
        LiveRoomHttpRequestManager.publishWish(selectedGift.id.toString()) {
            (parentFragment as? DialogFragment)?.dismiss()
        }
    }

    inner class GiftWishAdapter :
        BaseViewBindingAdapter<WishGift, WishGiftItemBinding>(
            data = mutableListOf(),
            clazz = WishGiftItemBinding::class.java
        ) {

        fun getSelectedGift(): WishGift? {
            // Bounds check: a stale index, for example 5 after the data shrinks to 3 items, gives
            // null instead of throwing.
            if (selectedPosition < 0 || selectedPosition >= data.size) return null
            return data[selectedPosition]
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(
            holder: BaseViewBindingViewHolder<WishGiftItemBinding>,
            position: Int
        ) {
            val giftModel = data[position]
            holder.binding.apply {
                giftIv.loadImage(giftModel.picUrl)
                giftPrice.text = "x ${giftModel.cost}"

                // Every bound item resets both states, selected and not, because recycled views
                // keep the previous item's colours and background.
                if (selectedPosition == position) {
                    root.setBackgroundResource(R.drawable.shape_exclusive_stroke)
                    giftName.setTextColorRes(R.color.red1)
                    giftPrice.setTextColorRes(R.color.red1)
                } else {
                    root.setBackgroundDrawable(null)
                    giftName.setTextColor(Color.WHITE)
                    giftPrice.setTextColor(Color.WHITE)
                }
                root.setOnClickListener {
                    // Tapping the selected item clears the choice (-1); tapping another item moves
                    // the choice there.
                    selectedPosition = if (selectedPosition == position) {
                        -1
                    } else {
                        position
                    }
                    // The whole list is rebound so the old item loses its highlight and the new
                    // one gains it.
                    this@GiftWishAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}

/*
 * Shows a dropdown of saved accounts under an anchor view and reports which one was picked. show
 * drops null or empty lists and posts the work to the anchor's queue; showPopup builds an
 * auto-dismissing popup as wide as the anchor, with its height capped once there are more than
 * four rows. The builder's callback fills a RecyclerView in which a row click closes the popup and
 * hands the account to OnDataCallback.
 */
package com.qz.video.view.popwindow

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvedor.module.livestudio.view.popup.AutoDismissBuilder
import com.lorvedor.module.livestudio.view.popup.BasePopupBuilder
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter
import com.qz.video.adapter.base_adapter.ItemViewDelegate
import com.qz.video.bean.IDAccount
import com.qz.video.utils.ShareUtils
import com.rose.lily.R


object PopWindowUtils {
    /**
     * 显示历史账户
     */
    @JvmStatic
    fun show(anchorView: View, list: List<IDAccount>?, onDataCallback: OnDataCallback) {
        // A null or empty list shows nothing and never calls the callback.
        if (list == null || list.isEmpty()) return

        val context = anchorView.context
        // Posting defers the popup until the anchor's queue has run its pending work, which gives
        // layout a chance to set measuredWidth before showPopup reads it.
        anchorView.post {
            showPopup(context, anchorView, list, onDataCallback)
        }
    }

    private fun showPopup(
            context: Context,
            anchorView: View,
            list: List<IDAccount>,
            onDataCallback: OnDataCallback
    ) {
        AutoDismissBuilder.create(context)
                .setLayoutRes(R.layout.layout_recycler_view)
                .setWidth(anchorView.measuredWidth)
                .setHeight(
                        if (list.size > 4) ShareUtils.dp2px(context, 192f) else
                            ViewGroup.LayoutParams.WRAP_CONTENT
                )
                .setCallback {
                        // The callback receives the inflated layout and the builder itself, so
                        // rows can dismiss the popup they belong to.
                        view, popWindow -> setupRecycler(context, onDataCallback, list, view, popWindow)
                }.build().show(
                        anchorView, 2,
                        0, 0,
                        ShareUtils.dp2px(context, 12f),
                )
    }

    private fun setupRecycler(
            context: Context,
            onDataCallback: OnDataCallback,
            list: List<IDAccount>,
            view: View,
            popWindow: AutoDismissBuilder
    ) {
        // The layout must contain a RecyclerView with id recycler_view, because the result is
        // assigned to a non-null type.
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = IDAccountAdapter(context, onDataCallback, popWindow)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.setList(list)
    }

    /**
     * Holds the popup as a BasePopupBuilder so that a row click can close it.
     */
    class IDAccountAdapter(
            context: Context,
            val onDataCallback: OnDataCallback,
            val basePopup: BasePopupBuilder<AutoDismissBuilder>
    ) : CommonBaseRvAdapter<IDAccount>(context) {

        override fun createItemDelegate(position: Int): ItemViewDelegate<IDAccount> {
            return object : ItemViewDelegate<IDAccount> {
                override fun getLayoutId(): Int {
                    return R.layout.item_history_id_account
                }

                override fun bindData(holder: CommonBaseRVHolder<IDAccount>, data: IDAccount, i: Int) {
                    holder.setText(R.id.tv_id, data.name)
                    holder.setImageUrl(R.id.iv_head, data.logoUrl)
                    // Dismiss runs before the callback, so the popup is already closing when the
                    // caller reacts to the choice.
                    holder.itemView.setOnClickListener {
                        basePopup.dismiss()
                        onDataCallback.onSelected(data)
                    }
                }

                override fun initHolder(holder: CommonBaseRVHolder<IDAccount>) {

                }

            }
        }


    }

    /**
     * Receives the account whose row was tapped, once per click.
     */
    interface OnDataCallback {
        fun onSelected(account: IDAccount)
    }


}

/*
 * Shows share targets in a five-column grid and reports taps. The list starts with the eight
 * external targets from ShareType, and setShareTypes can replace it. On a tap, the tapped
 * ShareType goes to the ShareItemListener, and then the no-argument callback runs. Either listener
 * may be unset, and an unset one is skipped.
 */
package com.talteren.bridge.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.talteren.bridge.databinding.ViewShareBinding

class ShareView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    OnItemClickListener {
    /**
     * Inflating with attachToParent true makes the layout a child of this view.
     */
    private val binding = ViewShareBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = ShareListAdapter()
    private val shareTypes = arrayListOf(
        ShareType.WECHAT,
        ShareType.WECHAT_POPULARIZE,
        ShareType.WECHAT_MOMENTS,
        ShareType.WECHAT_MOMENTS_POPULARIZE,
        ShareType.QQ,
        ShareType.QQ_ZONE,
        ShareType.WEI_BO,
        ShareType.COPY_LINK_URL
    )
    private var listener: ShareItemListener? = null
    private var itemClickListener: (() -> Unit)? = null


    init {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 5)
        }.adapter = adapter

        // The initial data is shareTypes itself, which setShareTypes later clears and refills.
        adapter.setNewInstance(shareTypes)
        adapter.setOnItemClickListener(this)
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from this view's own adapter, because the parameter of the same name shadows it.
        val shareType = this@ShareView.adapter.getItem(position)
        listener?.onShareClick(shareType)
        itemClickListener?.invoke()
    }


    fun setShareTypes(vararg mShareType: ShareType) {
        // Calling with no arguments leaves an empty grid.
        shareTypes.clear()
        mShareType.forEach {
            // Only the eight external types are added, in the given order and with duplicates
            // kept. INTERNAL and LOCAL_SAVE fall through to else and are dropped.
            when (it) {
                ShareType.WECHAT -> shareTypes.add(ShareType.WECHAT)
                ShareType.WECHAT_POPULARIZE -> shareTypes.add(ShareType.WECHAT_POPULARIZE)
                ShareType.WECHAT_MOMENTS -> shareTypes.add(ShareType.WECHAT_MOMENTS)
                ShareType.WECHAT_MOMENTS_POPULARIZE -> shareTypes.add(ShareType.WECHAT_MOMENTS_POPULARIZE)
                ShareType.QQ -> shareTypes.add(ShareType.QQ)
                ShareType.QQ_ZONE -> shareTypes.add(ShareType.QQ_ZONE)
                ShareType.WEI_BO -> shareTypes.add(ShareType.WEI_BO)
                ShareType.COPY_LINK_URL -> shareTypes.add(ShareType.COPY_LINK_URL)
                else -> {}
            }
        }
        // Refreshes the grid after shareTypes is rebuilt.
        adapter.setList(shareTypes)
    }


    fun setIShareListener(listener: ShareItemListener) {
        this.listener = listener
    }


    fun setOnItemClickListener(itemClickListener: (() -> Unit)) {
        this.itemClickListener = itemClickListener
    }

}

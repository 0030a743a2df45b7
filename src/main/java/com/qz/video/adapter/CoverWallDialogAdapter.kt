/*
 * Binds cover wall items in a dialog. An item of type 0 shows its cover image; any other type
 * shows the add-cover placeholder. A check mark marks the item at selectedPosition, which
 * setSelectedPosition changes before redrawing every row. hasAddItem reports whether any item has
 * type 1.
 */
package com.qz.video.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.LogUtils
import com.talteren.network.bean.CoverWall
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.qz.video.mvp.util.image.GlideImageLoader
import com.rose.lily.R

class CoverWallDialogAdapter(data: List<CoverWall>) :
    MyBaseQuickAdapter<CoverWall, BaseViewHolder>(R.layout.item_tpye_img_coverwall_dialog, data) {

    /**
     * 选中位置
     */
    @JvmField
    var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: CoverWall) {
        if (item.type == 0) {
            var url = item.cover
            if (url != null) {
                if (!url.contains("http")) {
                    url = "file://$url"
                }
            }
            LogUtils.log("CoverWallAdapter", "url=$url")
            helper.getView<View>(R.id.layout).visibility = View.VISIBLE
            helper.getView<View>(R.id.add_layout).visibility = View.GONE
            val imageView = helper.getView<ImageView>(R.id.img)
            // A null cover loads an empty string, with a corner radius of 15.
            GlideImageLoader.loadRoundedUrl(imageView, 15, url ?: "")
        } else {
            helper.getView<View>(R.id.layout).visibility = View.GONE
            helper.getView<View>(R.id.add_layout).visibility = View.VISIBLE
        }

        if (helper.adapterPosition == selectedPosition) {
            helper.getView<View>(R.id.ckView).visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space in the layout.
            helper.getView<View>(R.id.ckView).visibility = View.INVISIBLE
        }
    }

    /**
     * 是否存了添加封面项
     */
    fun hasAddItem(): Boolean {
        val itemCount = data.size
        if (itemCount > 0) {
            var pos = 0
            // The scan returns at the first item of type 1; null items are skipped by the safe
            // call.
            while (true) {
                val item = data[pos]
                if (item?.type == 1) {
                    return true
                }
                pos++
                if (pos >= itemCount) {
                    break
                }
            }
        }
        return false
    }


    /**
     * 设置选中
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full refresh is needed so that the previously selected row also loses its check mark.
        notifyDataSetChanged()
    }
}

/*
 * Binds CoverWall items into a grid: type 0 items show their cover image, and any other type shows
 * the add placeholder instead. Every item then gets a caption and a delete button set from
 * auditStatus, and active items never show delete. hasVideoCover scans the data for a type 1
 * entry.
 */
package com.qz.video.adapter.recycler

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.LogUtils
import com.talteren.network.bean.CoverWall
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.rose.lily.R

class CoverWallAdapter(data: List<CoverWall>) :
    MyBaseQuickAdapter<CoverWall, BaseViewHolder>(R.layout.item_tpye_img_coverwall, data) {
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
            Glide.with(helper.getView<View>(R.id.img).getContext())
                .load(url)
                .into((helper.getView(R.id.img) as ImageView))
        } else {
            helper.getView<View>(R.id.layout).visibility = View.GONE
            helper.getView<View>(R.id.add_layout).visibility = View.VISIBLE
        }
        helper.getView<View>(R.id.info).visibility = View.VISIBLE
        // Status 0 shows the head_type_in text with no delete. Status 1 hides the caption and
        // shows delete. Any other value shows the head_type_no text and delete.
        when (item.auditStatus) {
            0 -> {
                helper.setText(
                    R.id.info,
                    context.getString(R.string.head_type_in)
                )
                helper.getView<View>(R.id.delete).visibility = View.GONE
            }
            1 -> {
                helper.getView<View>(R.id.info).visibility = View.GONE
                helper.getView<View>(R.id.delete).visibility = View.VISIBLE
            }
            else -> {
                helper.setText(
                    R.id.info,
                    context.getString(R.string.head_type_no)
                )
                helper.getView<View>(R.id.delete).visibility = View.VISIBLE
            }
        }
        // Runs after the status branch, so it overrides whatever that branch set for delete.
        if (item.active) helper.getView<View>(R.id.delete).visibility = View.GONE
    }

    // 判断是否存在 type 为 1 的封面
    fun hasVideoCover(): Boolean {
        val size = data.size
        if (size > 0) {
            var index = 0
            do {
                val cw = data[index++]
                if (cw != null && cw.type == 1)
                    return true
            } while (index < size)
        }
        return false
    }
}

/*
 * Shows CoverWall covers as rounded images and puts a check mark on the one row whose adapter
 * position equals selectedPosition. A value of -1 marks no row.
 */
package com.qz.video.adapter.recycler

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.network.bean.CoverWall
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.qz.video.mvp.util.image.GlideImageLoader
import com.qz.video.utils.ShareUtils
import com.rose.lily.R
import kotlin.jvm.JvmField

class CoverWallUserCenterAdapter(data: List<CoverWall>) :
    MyBaseQuickAdapter<CoverWall, BaseViewHolder>(R.layout.item_coverwall_img, data) {
    @JvmField
    var selectedPosition = -1
    override fun convert(helper: BaseViewHolder, item: CoverWall) {
        val cover = item.cover
        // A null cover skips the load. The corner radius is 5dp converted to pixels.
        if (cover != null) GlideImageLoader
            .loadRoundedUrl(
                helper.getView<View>(R.id.img) as ImageView,
                ShareUtils.dp2px(
                    context,
                    5f
                ), cover)
        if (helper.adapterPosition == selectedPosition) {
            helper.getView<View>(R.id.ckView).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.ckView).visibility = View.INVISIBLE
        }
    }

    /**
     * Redraws every row, because both the old and the new marked rows must change. Assigning the
     * field directly skips this refresh.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }
}

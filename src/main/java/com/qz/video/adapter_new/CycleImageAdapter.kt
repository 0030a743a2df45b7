package com.qz.video.adapter_new

import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.tools.ScreenUtils
import com.rose.lily.R
import com.brivatix.ui.view.ImageLoader

/**
 * 圈子图片adapter
 */
class CycleImageAdapter(data: MutableList<String>) :
    MyBaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cycle_image, data) {
    /**
     * Reports at most three cells, one row of the 3-column grid set up in CycleHotAdapter, and no
     * more than the list size.
     */
    override fun getItemCount(): Int {
        return minOf(3, data.size)
    }

    /**
     * A null URL is passed on as an empty string.
     */
    override fun convert(helper: BaseViewHolder, item: String) {
        ImageLoader.loadImage(
            helper.getView(R.id.iv_cycle),
            ScreenUtils.dip2px(context, 3f),
            item ?: ""
        )
    }
}

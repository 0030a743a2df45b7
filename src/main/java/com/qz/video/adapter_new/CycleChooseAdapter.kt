/*
 * Binds circle entries to rows showing a title, a line built from the content and play counts, and
 * a rounded cover image.
 */
package com.qz.video.adapter_new

import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.network.bean.cycle.CycleEntity
import com.luck.picture.lib.tools.ScreenUtils
import com.rose.lily.R
import com.brivatix.ui.view.ImageLoader

class CycleChooseAdapter(data:List<CycleEntity>):MyBaseQuickAdapter<CycleEntity,BaseViewHolder>(R.layout.item_cycle_choose,data) {
    override fun convert(helper: BaseViewHolder, item: CycleEntity) {

        helper.run {
            setText(R.id.tv_title,item.title)
            setText(R.id.tv_desc,"${item.statistics.productCount}内容${item.statistics.productPlayCount}观看")
            // The 5 dp corner radius is converted to pixels for the current screen before the
            // cover is loaded.
            ImageLoader
                    .loadRoundedImage(getView<ImageView>(R.id.iv_cycle),ScreenUtils.dip2px(context,5f),item.coverUrl)
        }

    }
}

/*
 * Binds TopicEntity items to home tabs, setting the title text and loading the icon into the bg
 * view. The list starts empty.
 */
package com.qz.video.adapter.recycler

import android.widget.ImageView
import com.brivatix.ui.view.ImageLoader
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.network.response.TopicEntity
import com.rose.lily.R
import java.util.ArrayList

class HomePageTabAdapter : MyBaseQuickAdapter<TopicEntity, BaseViewHolder>(
    R.layout.item_home_page_tab,
    ArrayList()
) {
    override fun convert(holder: BaseViewHolder, item: TopicEntity) {
        super.convert(holder, item)

        // A null title or icon is bound as an empty string.
        holder.setText(R.id.name_tv, item.title ?: "")
        ImageLoader.loadImage(holder.getView<ImageView>(R.id.bg), item.icon ?: "")
    }

}

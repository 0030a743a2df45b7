/*
 * Binds a prize row after the base-class binding: the count with an "x" prefix, the name, and the
 * icon loaded through ImageLoader.
 */
package com.lorvedor.module.livestudio.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.network.bean.PrizeData
import com.brivatix.ui.view.ImageLoader

class PrizeSuccessAdapter : MyBaseQuickAdapter<PrizeData.Prize, BaseViewHolder>(R.layout.item_prize_success,mutableListOf()) {
    override fun convert(holder: BaseViewHolder, item: PrizeData.Prize) {
        super.convert(holder, item)
        // A number of 3 shows as "x3". setText returns the holder, which lets the name be set in
        // the same chain.
        holder.setText(R.id.number_tv,"x"+item.number).setText(R.id.name_tv,item.name)
        ImageLoader.loadImage(holder.getView(R.id.img),item.icon)
    }
}

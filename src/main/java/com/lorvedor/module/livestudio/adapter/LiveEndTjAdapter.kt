/*
 * Fills one item_live_end_tj row per LiveEntTjItemBean with a thumbnail, a nickname and a badge.
 * The adapter starts with an empty list, so its rows come only from data supplied later.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.network.bean.LiveEntTjItemBean
import com.brivatix.ui.view.ImageLoader

class LiveEndTjAdapter :MyBaseQuickAdapter<LiveEntTjItemBean,BaseViewHolder>(R.layout.item_live_end_tj,arrayListOf()){

    override fun convert(holder: BaseViewHolder, item: LiveEntTjItemBean) {
        super.convert(holder, item)
        // A null thumb also goes through Glide, so a recycled row drops the previous image.
        ImageLoader.loadImage(holder.getView<ImageView>(R.id.img), item.thumb, 0)
        holder.setText(R.id.name,item.nickname)
        // Any positive certification shows guan_v, and zero or below hides it with GONE. Both
        // branches set the visibility, so no row keeps an earlier state.
        if(item.certification>0){
            holder.getView<View>(R.id.guan_v).visibility=View.VISIBLE
        }else holder.getView<View>(R.id.guan_v).visibility=View.GONE
    }
}

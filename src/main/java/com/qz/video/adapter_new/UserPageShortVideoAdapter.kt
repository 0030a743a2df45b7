/*
 * Binds one short video per cell: thumbnail, nickname, like count, and the price followed by the
 * coin unit string, so a price of 10 shows as 10 plus that unit.
 */
package com.qz.video.adapter_new

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.network.bean.ShortVideoListBean
import com.rose.lily.R

import com.brivatix.ui.view.ImageLoader

class UserPageShortVideoAdapter(private val mySelf: Boolean) : MyBaseQuickAdapter<ShortVideoListBean, BaseViewHolder>(R.layout.user_short_video_item, mutableListOf<ShortVideoListBean>()) {
    override fun convert(holder: BaseViewHolder, bean: ShortVideoListBean) {
        super.convert(holder, bean)
        var thumb = bean.thumb
        ImageLoader.loadImage(holder.getView<View>(R.id.image) as ImageView, if (thumb == null) "" else thumb)
        holder.setText(R.id.name, bean.nickname)
        holder.setText(R.id.praise, bean.likeCount.toString())
        holder.setText(R.id.pay_much, "" + bean.price + context.getString(R.string.unit_e_coin))
        // A permission of 2 shows both the pay flag and the price; any other value hides both.
        holder.getView<View>(R.id.pay_flag)
            .visibility = if (bean.permission == 2) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.pay_much)
            .visibility = if (bean.permission == 2) View.VISIBLE else View.GONE
        // review_image shows only when auditStatus is 1, and the delete view only on the owner's
        // own page.
        holder.getView<View>(R.id.review_image)
            .visibility = if (bean.auditStatus == 1) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.delete).visibility = if (mySelf) View.VISIBLE else View.GONE
    }

}

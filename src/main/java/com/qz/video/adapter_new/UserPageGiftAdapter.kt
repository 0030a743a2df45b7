/*
 * Binds one gift record per row: sender nickname, gift icon and gift count. Tapping the nickname
 * opens that user's center page, unless the record's name equals the signed-in user's name, in
 * which case a short toast is shown instead.
 */
package com.qz.video.adapter_new

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.network.bean.UserGiftRecordEntity
import com.qz.video.utils.ToastUtils
import com.qz.video.utils.UserDisplayHelper
import com.rose.lily.R

import com.brivatix.ui.view.ImageLoader

class UserPageGiftAdapter : MyBaseQuickAdapter<UserGiftRecordEntity, BaseViewHolder>(R.layout.item_user_center_gift_layout, mutableListOf<UserGiftRecordEntity>()) {


    override fun convert(holder: BaseViewHolder, item: UserGiftRecordEntity) {
        super.convert(holder, item)
        holder.setText(R.id.tv_send_name, item.nickname)
        val goodsIcon = item.goodsIcon
        if (goodsIcon != null) {
            ImageLoader.loadImage(holder.getView<View>(R.id.iv_gift_image) as ImageView, goodsIcon)
        }
        holder.setText(R.id.tv_gift_count, item.goodsCount)
        holder.getView<View>(R.id.tv_send_name).setOnClickListener { v ->
            if (UserSession.getUserName() == item.name) {
                ToastUtils.showShort(EVBaseNetworkClient.getAppContext(), R.string.msg_is_yourself)
                return@setOnClickListener
            }
            UserDisplayHelper.openUserCenter(context, item.name)
        }
    }
}

/*
 * Binds a RecommendUserEntity into a grid cell with a cover image, a live indicator, a background
 * layer, a watch-count label and the nickname. Whether item.live is non-null decides every
 * live-dependent view. The adapter is built with null data, so it starts empty.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.NumberUtils
import com.brivatix.ui.view.ImageLoader
import com.lorvedor.module.livestudio.R
import com.talteren.network.bean.RecommendUserEntity

@Deprecated(message = "暂时用 待重构")
class LiveRecommendDialogAdapter : BaseQuickAdapter<RecommendUserEntity, BaseViewHolder>(R.layout.item_live_recommend_dialog_list, null) {

    override fun convert(helper: BaseViewHolder, item: RecommendUserEntity) {
        //加载直播间封面,加载用户头像
        helper.getViewOrNull<AppCompatImageView>(R.id.iv_cover)?.let { imageView ->
            item.live?.let {
                // A live user shows the room cover. When live is null, the elvis branch loads the
                // avatar instead.
                ImageLoader.loadImage(imageView, it.cover)
            } ?: ImageLoader.loadImage(imageView, item.avatar)
        }
        //根据用户的直播状态设置状态icon的显示与隐藏
        val living = item.live != null
        helper.getViewOrNull<AppCompatImageView>(R.id.iv_living)?.let {
            // Both branches set visibility, so the live icon never carries over between users.
            if (living){//正在直播
                it.visibility = View.VISIBLE
                ImageLoader.loadResource(it, R.drawable.gif_living)
            }else{
                //暂未开播
                it.visibility = View.GONE
            }
        }
        //该直播间的背景底色设置
        helper.getViewOrNull<ConstraintLayout>(R.id.live_recommend_bg)?.let {
            it.visibility = if (living) View.VISIBLE else View.GONE

        }
        helper.getViewOrNull<AppCompatTextView>(R.id.tv_watch_count)?.text = if (living){
            // For a live user, watchingCount goes through NumberUtils.formatCount and is shown as
            // text. Otherwise the fixed not-live label is shown.
            val watchCount = NumberUtils.formatCount(item.live?.watchingCount).toString()
            watchCount
        }else{
            "暂未开播"
        }
        helper.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.text = item.nickname
    }
}

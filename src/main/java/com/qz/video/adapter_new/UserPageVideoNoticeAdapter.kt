/*
 * Binds one programme-schedule notice per row: an action button, a countdown to the start time, a
 * thumbnail and the subscriber count. On another user's page the button follows the item's
 * subscribe flag, except that a notice whose name matches the logged-in user shows a disabled
 * subscribe label. On the owner's page the button reads delete.
 */
package com.qz.video.adapter_new

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.qz.video.bean.LiveNoticeEntity
import com.qz.video.utils.DateUtils
import com.rose.lily.R
import com.brivatix.ui.view.ImageLoader

/**
 * @Description 用户主页视频-节目单页面adapter
 */
class UserPageVideoNoticeAdapter(private var isMySelf: Boolean) : MyBaseQuickAdapter<LiveNoticeEntity, BaseViewHolder>(R.layout.item_user_center_notice, arrayListOf()) {

    override fun convert(holder: BaseViewHolder, item: LiveNoticeEntity) {
        super.convert(holder, item)

        var subscribeTv = holder.getView<TextView>(R.id.live_notice_delete_btn)
        var countdownDetails: TextView = holder.getView(R.id.tv_time_countdown)
        val iv = holder.getView<ImageView>(R.id.iv_notice_thumb)
        // The selected state gives the subscribed look, and isEnabled is set to false only for the
        // viewer's own notice; the owner's-page branch leaves isEnabled untouched.
        if (!isMySelf) {
            if (UserSession.userName == item.name) {
                subscribeTv.setText(R.string.subscribe)
                subscribeTv.isEnabled = false
            } else {
                subscribeTv.isEnabled = true
                // Only a subscribe value of exactly 1 counts as subscribed; every other value
                // shows the subscribe label unselected.
                if (item.subscribe == 1) {
                    subscribeTv.setText(R.string.subscribed)
                    subscribeTv.isSelected = true
                } else {
                    subscribeTv.setText(R.string.subscribe)
                    subscribeTv.isSelected = false
                }
            }
        } else {
            subscribeTv.setText(R.string.delete)
            subscribeTv.isSelected = false
        }
        //倒计时
        DateUtils.showCountdown(context, item.live_start_time_span, countdownDetails)
        // A null or empty thumb falls back to logourl, so the row still gets an image source.
        if (item.thumb.isNullOrEmpty()) {
            ImageLoader.loadImage(iv, item.logourl)
        } else {
            ImageLoader.loadImage(iv, item.thumb)
        }
        // The count is joined straight to the localized suffix with no separator between them.
        holder.setText(R.id.tv_notice_title, item.title)
        holder.setText(
            R.id.tv_notice_subscribe_count,
            "${item.subscribe_count}${context.getString(R.string.video_schedule_subscribed_count)}"
        )
    }

}

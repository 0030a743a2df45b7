/*
 * Renders followed anchors' live streams and replays in a list that starts empty and is filled by
 * convert from MyFollowedVideoEntity. Each bind sets the red packet marker, PK icon, private chat
 * and custom views to gone, and the live tag and watch count to visible, so recycled rows do not
 * keep state from an earlier item. The living flag picks the live or playback tag text. Permission
 * 7 shows the paid icon in both cases.
 */
package com.qz.video.adapter_new

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.loadImageWithOptions
import com.lorvedor.sdk.viewlibrary.extension.setRoundedOutline
import com.brivatix.common.util.DensityUtils
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.network.response.MyFollowedVideoEntity
import com.qz.video.utils.ChannelFlags
import com.rose.lily.R

/**
 * 关注的直播/回放列表适配器
 */
class FollowedVideoAdapter : MyBaseQuickAdapter<MyFollowedVideoEntity, BaseViewHolder>(
    R.layout.item_live_or_video_new,
    mutableListOf()
) {

    override fun convert(holder: BaseViewHolder, item: MyFollowedVideoEntity) {
        // The base bind runs first, so the view settings below are applied after it.
        super.convert(holder, item)

        val iv_regional_bg = holder.getViewOrNull<View>(R.id.has_popular_red_pack)
        val thumbUrl = holder.getViewOrNull<ImageView>(R.id.iv_video_thumb)
        val iv_live_pay = holder.getViewOrNull<ImageView>(R.id.iv_live_pay)
        val tv_tag_live = holder.getViewOrNull<TextView>(R.id.iv_tag_live)
        val tv_video_title = holder.getViewOrNull<TextView>(R.id.tv_video_title)
        val tv_video_title1 = holder.getViewOrNull<TextView>(R.id.tv_video_title2)
        val tv_anchor_name = holder.getViewOrNull<TextView>(R.id.tv_anchor_name)
        val tv_video_watch = holder.getViewOrNull<TextView>(R.id.tv_video_watch_count)
        val ivPrvie = holder.getViewOrNull<ImageView>(R.id.iv_private_chat)
        val tv_custom = holder.getViewOrNull<TextView>(R.id.tv_custom)
        val ivGenv = holder.getViewOrNull<ImageView>(R.id.iv_guanV)
        val bottom = holder.getViewOrNull<View>(R.id.bottom)
        val is_pk = holder.getViewOrNull<ImageView>(R.id.ic_isPk)             //pk

        val tv_live_num = holder.getViewOrNull<View>(R.id.ll_tag_live)
        val tv_chat = holder.getViewOrNull<TextView>(R.id.tv_private_chat)  //私聊view

        iv_regional_bg?.visibility = View.GONE                       //红包为隐藏

        val coverUrl = item.thumbUrl

        // The channel flag chooses the default image resource. It is loaded in place of the cover
        // when thumbUrl is null, and it is also passed as the other two image arguments.
        val drawable = if (ChannelFlags.isSpecialChannel()) {
            R.mipmap.ys_default_profile
        } else {
            R.mipmap.zj_head_n_img
        }

        // Rounds all four corners of the thumbnail with a 4dp radius.
        thumbUrl?.setRoundedOutline(DensityUtils.dp2px(thumbUrl.context, 4f), Orientation.ALL)
        thumbUrl?.loadImageWithOptions(coverUrl ?: drawable, drawable, drawable)

        tv_video_title?.text = item.title
        tv_video_title1?.visibility = View.GONE

        tv_video_watch?.text = item.watchCount.toString()
        // A null nickname becomes empty. A name of 10 or more characters keeps its first 9
        // characters plus "...", so a 12-character name shows as 9 characters followed by "...".
        // Shorter names are shown whole.
        var nickName = if (item.nickName == null) {
            ""
        } else {
            item.nickName
        }
        if (!TextUtils.isEmpty(nickName)) {
            if (nickName!!.length >= 10) {
                nickName = nickName?.substring(0, 9) + "..."
            }
        } else {
            nickName = ""
        }
        is_pk?.visibility = View.GONE
        tv_anchor_name!!.text = nickName
        tv_live_num!!.visibility = View.VISIBLE
        tv_video_watch!!.visibility = View.VISIBLE
        // Both branches check permission 7 to show or hide the paid icon. Only the tag text
        // differs: R.string.live or R.string.playback.
        if (item.living){
            //直播
            iv_regional_bg?.visibility = View.GONE
            tv_tag_live?.text = context.resources.getString(R.string.live)
            if (item.permission == 7 ){
                iv_live_pay!!.visibility = View.VISIBLE
            }else{
                iv_live_pay?.visibility = View.GONE
            }
        }else{
            //回放
            tv_tag_live?.text = context.resources.getString(R.string.playback)
            if (item.permission == 7 ){
                iv_live_pay!!.visibility = View.VISIBLE
            }else{
                iv_live_pay!!.visibility = View.GONE
            }
        }
        // Private chat and custom views are hidden for every item in this list.
        ivPrvie!!.visibility = View.GONE
        tv_custom!!.visibility = View.GONE
    }

}

/*
 * Binds one VideoInfo into a row of the live-or-video layout for a quick adapter, looking each
 * view up with getViewOrNull. Each bind first resets views that a recycled row may carry over. It
 * then fills the cover, title, watch count, shortened anchor name and PK marker. Last, it switches
 * the live or playback tag, pay marker, private-chat icon and recommendation tag from the item's
 * fields. Some views are reached with !!, so the layout must contain them.
 */
package com.qz.video.adapter.recycler

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.loadImageWithOptions
import com.lorvedor.sdk.viewlibrary.extension.setRoundedOutline
import com.brivatix.common.util.DensityUtils
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.network.response.VideoInfo
import com.qz.video.app.YZBApplication
import com.qz.video.utils.ChannelFlags
import com.rose.lily.R

class HotVideoAdapter : MyBaseQuickAdapter<VideoInfo, BaseViewHolder>(R.layout.item_live_or_video_new, ArrayList()) {

    override fun convert(holder: BaseViewHolder, item: VideoInfo) {
        super.convert(holder, item)

        val hasPopularRedPack: View? = holder.getViewOrNull(R.id.has_popular_red_pack)
        val ivThumb: ImageView? = holder.getViewOrNull(R.id.iv_video_thumb)
        val ivLivePay: ImageView? = holder.getViewOrNull(R.id.iv_live_pay)
        val ivTagLive: TextView? = holder.getViewOrNull(R.id.iv_tag_live)
        val tvVideoTitle: TextView? = holder.getViewOrNull(R.id.tv_video_title)
        val tvVideoForT: TextView? = holder.getViewOrNull(R.id.tv_video_title2)
        val tvNickName: TextView? = holder.getViewOrNull(R.id.tv_anchor_name)
        val tvViewCount: TextView? = holder.getViewOrNull(R.id.tv_video_watch_count)
        val ivPrivateChat: ImageView? = holder.getViewOrNull(R.id.iv_private_chat)
        val tvCustom: TextView? = holder.getViewOrNull(R.id.tv_custom)
        val ivGuanV: ImageView? = holder.getViewOrNull(R.id.iv_guanV)
        val bottom: View? = holder.getViewOrNull(R.id.bottom)
        val ic_isLiving: ImageView? = holder.getViewOrNull(R.id.ic_isPk)
        val llTagLive: View? = holder.getViewOrNull(R.id.ll_tag_live)
        val shareTxt: TextView? = holder.getViewOrNull(R.id.tv_private_chat)

        // Hidden first because holders are reused; only a living item with rpEtime above zero
        // turns it back on below.
        hasPopularRedPack?.visibility = View.GONE

        // 1. 封面也是有两套的
        val coverUrl = item.thumb
        // With a null thumb nothing is loaded into ivThumb here. The default drawable depends on
        // the channel flag and is passed for both fallback arguments.
        if (coverUrl != null) {
            val defaultUrl = if (ChannelFlags.isAlternateChannel()) {
                R.mipmap.ys_default_profile
            } else {
                R.mipmap.zj_head_n_img
            }
            ivThumb?.apply {
                // Corners are rounded by 4dp, converted to pixels with the view's own context.
                setRoundedOutline(
                    context.let { DensityUtils.dpToPx(it, 4F) },
                    Orientation.ALL
                )
                loadImageWithOptions(coverUrl, defaultUrl, defaultUrl)
            }

        }

        tvVideoTitle?.text = item.title

        // 2. 隐藏第二行标题
        tvVideoForT?.visibility = View.GONE

        // 3. 回放和直播的看多人次要显示
        tvViewCount?.let {
            it.text = item.watchCount.toString()
        }

        // 4. 截断字符串
        var nickName = item.nickName ?: ""
        // Names of 10 or more characters keep their first 9 and get "..."; e.g. a 12-character
        // "abcdefghijkl" becomes "abcdefghi...", while a 9-character name is left as is. A null
        // name becomes empty text.
        if (!TextUtils.isEmpty(nickName)) {
            if (nickName.length >= 10) {
                nickName = nickName.substring(0, 9) + "..."
            }
        }

        if (item.isPk) {
            ic_isLiving?.visibility = View.VISIBLE
        } else {
            ic_isLiving?.visibility = View.GONE
        }

        // From here on tvNickName, llTagLive and tvViewCount are used with !!, so a layout without
        // them throws a NullPointerException during binding.
        tvNickName!!.text = nickName
        llTagLive!!.visibility = View.VISIBLE
        tvViewCount!!.visibility = View.VISIBLE
        // Living items show the live tag and may show the red-pack view; others show the playback
        // tag. In both branches the pay marker shows only when permission equals 7.
        if (item.isLiving) {
            hasPopularRedPack?.isVisible = item.rpEtime > 0
            ivTagLive?.let {
                ivTagLive.text = context.resources.getString(R.string.live)
            }
            // 5. 收费标识
            if (item.permission == 7) {
                ivLivePay!!.visibility = View.VISIBLE
            } else {
                ivLivePay?.visibility = View.GONE
            }
        } else {
            ivTagLive?.let {
                ivTagLive.text = context.resources.getString(R.string.playback)
            }

            // 5. 收费标识
            if (item.permission == 7) {
                ivLivePay!!.visibility = View.VISIBLE
            } else {
                ivLivePay!!.visibility = View.GONE
            }
        }
        // The private-chat icon needs both the item flag and the application's hasMiLiaoControl
        // result; either being false hides it.
        if (item.isSoloWaiting && YZBApplication.getInstance().hasMiLiaoControl()) {
            ivPrivateChat!!.visibility = View.VISIBLE
        } else {
            ivPrivateChat!!.visibility = View.GONE
        }

        // recommendType 0 hides the tag; 2 and 3 pick their own backgrounds and any other non-zero
        // value the custom one. The tag becomes visible only with a non-empty recommendName, so
        // type 2 with an empty name sets the background yet stays hidden.
        if (item.recommendType == 0) {
            tvCustom!!.visibility = View.GONE
        } else {
            if (2 == item.recommendType) {
                tvCustom!!.setBackgroundResource(R.drawable.icon_tag_hot)
            } else if (3 == item.recommendType) {
                tvCustom!!.setBackgroundResource(R.drawable.icon_tag_recommand)
            } else {
                tvCustom!!.setBackgroundResource(R.drawable.icon_tag_custom)
            }

            if (!TextUtils.isEmpty(item.recommendName)) {
                tvCustom?.let {
                    it.visibility = View.VISIBLE
                    it.text = item.recommendName
                }
            } else {
                tvCustom?.visibility = View.GONE
            }
        }
    }
}

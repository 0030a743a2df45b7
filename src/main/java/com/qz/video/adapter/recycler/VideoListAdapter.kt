/*
 * Binds video entries into one row layout and opens them when tapped. The listener registered in
 * init sends every tap to handleItemClick, which opens either a live studio or a playback screen
 * depending on the item's living flag. Separately, convert fills each recycled row from one item.
 * Because rows are reused, convert sets the visibility of each optional view on every bind, so
 * state from an earlier item does not carry into the next one.
 */
package com.qz.video.adapter.recycler

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.loadImageWithOptions
import com.lorvedor.sdk.viewlibrary.extension.setRoundedOutline
import com.brivatix.common.util.DensityUtils
import com.talteren.network.response.VideoInfo
import com.qz.video.app.YZBApplication
import com.qz.video.utils.ChannelFlags
import com.qz.video.utils.ToastUtils
import com.rose.lily.R

@Deprecated("")
class VideoListAdapter(private val videoSource: LiveStudioManager.VideoSource? = null) :
    BaseQuickAdapter<VideoInfo, BaseViewHolder>(R.layout.item_live_or_video_new, null) {

    companion object {
        /**
         * Taps are ignored while the application reports live mode enabled, and a notice is shown
         * instead. The view's context is cast to Activity, so the list must be hosted in an
         * Activity. A living item opens only when a video source was given to the adapter; without
         * one, the tap does nothing.
         */
        private fun handleItemClick(
            adapter: VideoListAdapter,
            quickAdapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            if (null != YZBApplication.getInstance() && YZBApplication.getInstance().isLiveModeEnabled) {
                ToastUtils.showToastRes(view.context, R.string.solo_waiting_cant_watching)
                return
            }

            val data = adapter.data
            val item = data[position]
            if (item.isLiving) {//直播
                // The last argument passes 1 for a horizontal item and 0 otherwise.
                adapter.videoSource?.let {
                    LiveStudioManager.openScrollableStudioWithSourceAndIndex(
                        view.context as Activity,
                        item.vid!!,
                        ScrollableLiveStudioAdapter.StudioType.LIVE,
                        it,
                        null,
                        if (item.isHorizontal) 1 else 0
                    )
                }
            } else {
                //视频
                LiveStudioManager.openPlayback(view.context as Activity, item.vid!!)
            }
        }
    }

    init {
        // This is registered once at construction, and position indexes the adapter's current data
        // list.
        setOnItemClickListener { quickAdapter, view, position ->
            handleItemClick(this, quickAdapter, view, position)
        }
    }

    override fun convert(helper: BaseViewHolder, item: VideoInfo) {
        val hasPopularRedPackView = helper.getViewOrNull<View>(R.id.has_popular_red_pack)
        val ivVideoThumb = helper.getViewOrNull<ImageView>(R.id.iv_video_thumb)
        val ivLivePay = helper.getViewOrNull<ImageView>(R.id.iv_live_pay)
        val ivTagLive = helper.getViewOrNull<TextView>(R.id.iv_tag_live)
        val tvVideoTitle = helper.getViewOrNull<TextView>(R.id.tv_video_title)
        val tvVideoTitle2 = helper.getViewOrNull<TextView>(R.id.tv_video_title2)
        val tvAnchorName = helper.getViewOrNull<TextView>(R.id.tv_anchor_name)
        val tvVideoWatchCount = helper.getViewOrNull<TextView>(R.id.tv_video_watch_count)
        val ivPrivateChat = helper.getViewOrNull<ImageView>(R.id.iv_private_chat)
        val tvCustom = helper.getViewOrNull<TextView>(R.id.tv_custom)
        val ivGuanV = helper.getViewOrNull<ImageView>(R.id.iv_guanV)
        val bottom = helper.getViewOrNull<View>(R.id.bottom)
        val ivIsPk = helper.getViewOrNull<ImageView>(R.id.ic_isPk)
        val llTagLive = helper.getViewOrNull<View>(R.id.ll_tag_live)
        val tvPrivateChat = helper.getViewOrNull<TextView>(R.id.tv_private_chat)

        // Hidden first; only a living item with a positive rpEtime shows it again below.
        hasPopularRedPackView?.visibility = View.GONE

        // The thumbnail loads only when the item has one, and the channel flag picks the
        // placeholder and error image.
        item.thumb?.let {
            val drawableRes = if (ChannelFlags.isAlternateChannel()) {
                R.mipmap.ys_default_profile
            } else {
                R.mipmap.zj_head_n_img
            }
            ivVideoThumb?.let { img ->
                img.setRoundedOutline(DensityUtils.dpToPx(img.context, 4f), Orientation.ALL)
                img.loadImageWithOptions(it, drawableRes, drawableRes)
            }
        }
        tvVideoTitle?.text = item.title
        tvVideoTitle2?.visibility = View.GONE
        tvVideoWatchCount?.text = item.watchCount.toString()

        // Null becomes empty. Names of 10 or more characters are cut to their first 9 plus an
        // ellipsis, so a 12-character name abcdefghijkl shows as abcdefghi...
        var nickName = item.nickName ?: ""
        if (!TextUtils.isEmpty(nickName) && nickName.length >= 10) {
            nickName = nickName.substring(0, 9) + "..."
        }

        if (item.isPk) {
            ivIsPk?.visibility = View.VISIBLE
        } else {
            ivIsPk?.visibility = View.GONE
        }

        tvAnchorName!!.text = nickName

        // Both are forced visible on every bind, whatever state the recycled row held.
        llTagLive!!.visibility = View.VISIBLE
        tvVideoWatchCount!!.visibility = View.VISIBLE
        if (item.isLiving) {//直播
            hasPopularRedPackView?.visibility = if (item.rpEtime > 0) View.VISIBLE else View.GONE
            ivTagLive?.text = context.resources.getString(R.string.live)
            // A permission value of 7 shows the pay icon in both the live and the playback branch.
            if (item.permission == 7) {
                ivLivePay!!.visibility = View.VISIBLE
            } else {
                ivLivePay?.visibility = View.GONE
            }
        } else {//回放
            ivTagLive?.text = context.resources.getString(R.string.playback)
            if (item.permission == 7) {
                ivLivePay!!.visibility = View.VISIBLE
            } else {
                ivLivePay!!.visibility = View.GONE
            }
        }

        // The private chat icon needs both the item's solo waiting flag and the application's
        // control check.
        if (item.isSoloWaiting && YZBApplication.getInstance().hasMiLiaoControl()) {
            ivPrivateChat!!.visibility = View.VISIBLE
        } else {
            ivPrivateChat!!.visibility = View.GONE
        }

        // A recommendType of 0 hides the tag. Types 2 and 3 get their own backgrounds, and any
        // other value gets the generic one. The tag still shows only when recommendName is
        // non-empty, so type 2 with an empty name stays hidden.
        if (item.recommendType != 0) {
            if (item.recommendType == 2) {//热门
                tvCustom!!.setBackgroundResource(R.drawable.icon_tag_hot)
            } else if (item.recommendType == 3) {//推荐
                tvCustom!!.setBackgroundResource(R.drawable.icon_tag_recommand)
            } else {
                tvCustom!!.setBackgroundResource(R.drawable.icon_tag_custom)
            }

            if (!TextUtils.isEmpty(item.recommendName)) {
                tvCustom.visibility = View.VISIBLE
                tvCustom.text = item.recommendName
            } else {
                tvCustom.visibility = View.GONE
            }
        } else {
            tvCustom!!.visibility = View.GONE
        }
    }


}

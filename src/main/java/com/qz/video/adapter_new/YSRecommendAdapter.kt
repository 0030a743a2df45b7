/*
 * Binds a list of VideoEntity items to rows inflated from item_live_or_video_new, showing a
 * thumbnail, anchor name, watch count, badges and live state. onCreateViewHolder inflates each row
 * and stores the parent's context. NormalViewHolder looks up its child views once.
 * onBindViewHolder then sets those views from the item at that position. A tap on a row hands that
 * item to the OnVideoClickListener given at construction, and the list is read as given on every
 * bind.
 */
package com.qz.video.adapter_new

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.qz.video.bean.video.VideoEntity
import com.qz.video.app.YZBApplication
import com.qz.video.mvp.util.image.GlideImageLoader
import com.qz.video.utils.ChannelFlags
import com.rose.lily.R

class YSRecommendAdapter(
    private var videos: List<VideoEntity>,
    var listener: OnVideoClickListener
) : RecyclerView.Adapter<YSRecommendAdapter.NormalViewHolder>() {
    /**
     * Assigned in onCreateViewHolder; because it is lateinit, reading it before the first row is
     * inflated would throw.
     */
    private lateinit var context: Context

    companion object

    interface OnVideoClickListener {
        /**
         * The parameter is nullable, but onBindViewHolder passes the non-null item taken from the
         * list.
         */
        fun onVideoClick(video: VideoEntity?)
    }

    override fun getItemCount(): Int {
        // The row count is read from the list at call time, so an empty list shows no rows.
        return videos.size
    }

    inner class NormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbView: ImageView = itemView.findViewById(R.id.iv_video_thumb)
        val pkIcon: AppCompatImageView = itemView.findViewById(R.id.ic_isPk)
        val redPackIcon: AppCompatImageView = itemView.findViewById(R.id.has_popular_red_pack)
        val customTag: AppCompatTextView
        val privateChatIcon: AppCompatImageView = itemView.findViewById(R.id.iv_private_chat)
        val livePayIcon: AppCompatImageView = itemView.findViewById(R.id.iv_live_pay)
        val anchorName: AppCompatTextView = itemView.findViewById(R.id.tv_anchor_name)
        val watchCountText: AppCompatTextView = itemView.findViewById(R.id.tv_video_watch_count)
        val liveTagLayout: View = itemView.findViewById(R.id.ll_tag_live)
        val titleText: AppCompatTextView = itemView.findViewById(R.id.tv_video_title)
        val guanVIcon: AppCompatImageView = itemView.findViewById(R.id.iv_guanV)

        init {
            customTag = itemView.findViewById(R.id.tv_custom)
            // The layout's second title view is hidden once per holder, so onBindViewHolder never
            // has to touch it.
            itemView.findViewById<View>(R.id.tv_video_title2).visibility = View.GONE
        }
    }


    override fun onBindViewHolder(holder: NormalViewHolder, position: Int) {
        val video = videos[position]
        // The lambda captures this position's item, and a recycled holder gets a fresh listener on
        // each bind.
        holder.itemView.setOnClickListener { view: View? ->
            listener.onVideoClick(
                video
            )
        }
        // Both conditions must hold: the item waits for a solo chat and the application reports
        // hasMiLiaoControl.
        holder.privateChatIcon.visibility =
            if (video.isIs_solo_waiting && YZBApplication.getInstance().hasMiLiaoControl()) View.VISIBLE else View.GONE
        // A null thumb is passed as an empty string, and the mipmap passed last is chosen by
        // ChannelFlags.isYoushou().
        GlideImageLoader
            .loadRoundedUrlSized(holder.thumbView, 10, video.thumb ?: "", if (ChannelFlags.isYoushou()) R.mipmap.bg_item_list_ys else R.mipmap.zj_head_n_img)
        holder.pkIcon.visibility = if (video.is_pk) View.VISIBLE else View.GONE
        holder.watchCountText.text = video.watch_count.toString()
        holder.anchorName.text = video.nickname
        holder.guanVIcon.visibility = if (video.vip == 1) View.VISIBLE else View.GONE
        // Only whether rp_etime is null matters here; any value, whatever time it holds, shows the
        // icon.
        holder.redPackIcon.visibility =
            if (video.rp_etime != null) View.VISIBLE else View.GONE
        // 初始化推荐标签
        holder.customTag.visibility = if (video.recommend_name.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The text is set even when the tag is hidden, so a null name clears the label a recycled
        // row showed before.
        holder.customTag.text = video.recommend_name

        // 根据类型设置标签背景
        when (video.recommend_type) {
            "2" -> holder.customTag.setBackgroundResource(R.drawable.icon_tag_hot)
            "3" -> holder.customTag.setBackgroundResource(R.drawable.icon_tag_recommand)
            else -> holder.customTag.setBackgroundResource(R.drawable.icon_tag_custom)
        }

        // 处理直播状态标签
        if (video.living == 1) { // 如果正在直播
            holder.liveTagLayout.visibility = View.VISIBLE
            // The pay icon is shown only when permission is exactly 7; any other value hides it.
            holder.livePayIcon.visibility =
                if (video.permission == 7) View.VISIBLE else View.GONE
        } else { // 如果没有开始直播
            holder.liveTagLayout.visibility = View.GONE
        }
        holder.titleText.text = video.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
        // Overwritten with the parent's context on every inflation.
        context = parent.context
        // Passing attachToRoot as false leaves adding the view to the RecyclerView itself.
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_live_or_video_new, parent, false)
        return NormalViewHolder(itemView)
    }
}

/*
 * Binds FindEntity posts into trends_video_item rows showing the author avatar, like count and
 * state, title, reply count, cover image and a follow button. The follow button shows only when
 * the author is known, is not followed, and has a name different from the session user's
 * (TextUtils.equals treats two null names as equal, which hides it). The caller supplies the list
 * with setEntities and may set one shared click listener. Bind attaches that listener to six child
 * views and stores the row position as a tag.
 */
package com.qz.video.mvp.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lorvedor.sdk.network.session.UserSession
import com.qz.video.bean.FindEntity
import com.qz.video.mvp.util.image.GlideImageLoader
import com.qz.video.utils.ChannelFlags
import com.rose.lily.R

class TrendsVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held by reference; a null list reports zero rows.
     */
    private var entities: List<FindEntity>? = null
    var childClickListener: View.OnClickListener? = null

    override fun getItemCount(): Int {
        return if (entities == null) 0 else entities!!.size
    }

    fun setEntities(data: List<FindEntity>?) {
        entities = data
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val entity = entities!![position]
        holder.itemView.apply {
            entity.userInfo?.let {
                // The placeholder depends on ChannelFlags.isAlternateChannel(); with no userInfo,
                // no avatar load is started.
                GlideImageLoader
                    .loadUrlFitWithPlaceholder(findViewById<AppCompatImageView>(R.id.avatar), it.logoUrl, if (ChannelFlags.isAlternateChannel()) R.mipmap.ys_default_profile else R.mipmap.zj_head_n_img)
            }
            findViewById<TextView>(R.id.praise).text = entity.likes.toString()
            // isSelected lets the praise view's drawable state reflect whether the post is liked.
            findViewById<TextView>(R.id.praise).isSelected = entity.isLiked
            findViewById<TextView>(R.id.title).text = entity.content
            findViewById<TextView>(R.id.comment).text = entity.replies.toString()
            // 未关注且不是自己时显示关注按钮
            findViewById<ImageView>(R.id.add_attention).visibility = if (entity.userInfo != null && !entity.userInfo.isFollowed && !TextUtils.equals(entity.userInfo.name, UserSession.getUserName())) View.VISIBLE else View.GONE
            GlideImageLoader.loadUrl(findViewById<ImageView>(R.id.cover_image), entity.videoThumbnailPath)
            // Listeners are attached only if childClickListener is set before the bind; setting it
            // later affects only rows bound after that.
            if (childClickListener != null) {
                // 以位置作为 tag，供点击回调识别条目
                findViewById<ConstraintLayout>(R.id.root).tag = position
                holder.itemView.tag = position
                // One listener serves all six views, so it tells them apart by the clicked view,
                // while the position tag marks the row.
                findViewById<AppCompatImageView>(R.id.avatar)
                    .setOnClickListener(childClickListener)
                findViewById<TextView>(R.id.praise).setOnClickListener(childClickListener)
                findViewById<TextView>(R.id.comment).setOnClickListener(childClickListener)
                findViewById<TextView>(R.id.gift).setOnClickListener(childClickListener)
                findViewById<TextView>(R.id.share).setOnClickListener(childClickListener)
                findViewById<ImageView>(R.id.add_attention).setOnClickListener(childClickListener)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.trends_video_item, parent, false)
        )
    }
}

/*
 * Binds each live notice to a row showing cover, avatar, nickname, title, subscriber count,
 * countdown and a live badge. The action button depends on who owns the notice: the current user's
 * own notices get a delete action, and other notices get a subscribe toggle. Clicks are not
 * handled here but passed through ItemActionListener to the activity. The activity also owns and
 * changes the item list.
 */
package com.qz.video.fragment.youshou

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.qz.video.app.YZBApplication
import com.qz.video.bean.LiveNoticeEntity
import com.qz.video.mvp.util.image.GlideImageLoader
import com.qz.video.utils.DateUtils
import com.qz.video.utils.UserDisplayHelper
import com.rose.lily.R
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.abs

class YSNoticeAdapter(private val items: List<LiveNoticeEntity>) : RecyclerView.Adapter<YSNoticeAdapter.YSNoticeViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView runs before it binds a holder,
     * so onBindViewHolder can use it.
     */
    private lateinit var context: Context
    /**
     * Null until setListener is called, and clicks before then do nothing.
     */
    private var listener: ItemActionListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: YSNoticeViewHolder, position: Int) {
        val entity = items[position]
        GlideImageLoader.loadRoundedUrlSized(holder.cover, 10, entity.thumb, R.mipmap.ys_default_profile)
        GlideImageLoader.loadUrlWithPlaceholder(holder.profile, entity.logourl, R.mipmap.ys_default_profile)
        holder.nickName.text = entity.nickname
        holder.title.text = entity.title
        holder.subscribeNumber.text = entity.subscribe_count.toString()
        // Listeners are set again on every bind, so a recycled holder acts on its current entity
        // and not the one it showed before.
        holder.itemView.setOnClickListener { listener?.onOpenDetail(entity.nid) }
        holder.profile.setOnClickListener { UserDisplayHelper.openUserCenter(context, entity.name) }
        // The owner is matched by name against the current user, and that row gets delete in place
        // of the subscribe toggle.
        if (entity.name == YZBApplication.getUserInfo().name) {
            holder.button.isChecked = false
            holder.button.text = "删除"
            holder.button.setOnClickListener { listener?.onDelete(position, entity) }
        } else {
            // The checked state follows subscribe, which the activity flips on click and reverts
            // if the request fails.
            if (entity.subscribe == 1) {
                holder.button.isChecked = true
                holder.button.text = "已订阅"
            } else {
                holder.button.isChecked = false
                holder.button.text = "订阅"
            }
            holder.button.setOnClickListener { listener?.onSubscribe(position, entity) }
        }
        // abs makes a negative span show the same countdown as a positive one; e.g. -3600 and 3600
        // give the same input.
        DateUtils.showCountdown(context, abs(entity.live_start_time_span), holder.downTimeDay)
        // The animated badge is loaded only for rows with living equal to 1; other rows hide the
        // view, so a recycled holder does not keep a badge it showed before.
        if (entity.living == 1) {
            holder.inLiving.visibility = View.VISIBLE
            Glide.with(context).asGif().load(R.drawable.ys_living_white_state).into(holder.inLiving)
        } else {
            holder.inLiving.visibility = View.GONE
        }
    }

    inner class YSNoticeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: AppCompatImageView = itemView.findViewById(R.id.notice_cover)
        val profile: CircleImageView = itemView.findViewById(R.id.notice_profile)
        val nickName: AppCompatTextView = itemView.findViewById(R.id.notice_nick_name)
        val title: AppCompatTextView = itemView.findViewById(R.id.notice_title)
        val subscribeNumber: AppCompatTextView = itemView.findViewById(R.id.notice_subscribe_number)
        val downTimeDay: AppCompatTextView = itemView.findViewById(R.id.notice_down_time_day)
        val button: AppCompatCheckedTextView = itemView.findViewById(R.id.notice_button)
        val inLiving: AppCompatImageView = itemView.findViewById(R.id.notice_in_living)
    }

    /**
     * Implemented by the activity; positions are those of the row when it was bound.
     */
    interface ItemActionListener {
        fun onDelete(position: Int, entity: LiveNoticeEntity)

        fun onSubscribe(position: Int, entity: LiveNoticeEntity)

        fun onOpenDetail(noticeId: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YSNoticeViewHolder {
        this.context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_ys_notice, parent, false)
        return YSNoticeViewHolder(view)
    }

    fun setListener(listener: ItemActionListener) {
        this.listener = listener
    }

}

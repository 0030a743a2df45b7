/*
 * Binds a ranked list of contributors into honor_list_item rows for a RecyclerView. The caller
 * hands over the list with setContributors and sets spikeEnabled and the two listener fields, and
 * onBindViewHolder reads all of these on each bind. A row is built in steps. Its position picks
 * either a rank image and avatar frame (first three) or a plain rank number (the rest). The user's
 * fields then fill in the name, value and badges. A stealth user's details are then masked.
 * Finally, spikeEnabled together with canSurpass picks the normal or the spike section.
 */
package com.qz.video.mvp.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.qz.video.mvp.bean.ContributorListBean
import com.qz.video.utils.UserDisplayHelper
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto
import com.rose.lily.R
import app.chat.invite.AppPreferences

class HonorListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held by reference and not copied; null counts as an empty list in getItemCount and
     * onBindViewHolder.
     */
    private var contributors: ArrayList<ContributorListBean>? = null
    /**
     * Read at bind time; the spike section appears only when this is true and the row's bean also
     * has canSurpass set.
     */
    var spikeEnabled = false
    /**
     * Both listeners are optional and are looked up when the click happens, not when the row is
     * bound, so replacing one takes effect on the next click.
     */
    var itemClickListener: OnItemClickListener? = null
    var spikeClickListener: OnSpikeClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    interface OnSpikeClickListener {
        fun onSpikeClick(bean: ContributorListBean)
    }

    override fun getItemCount(): Int {
        return if (contributors == null) 0 else contributors!!.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Returns without touching the row when no list has been set.
        val bean = contributors?.get(position) ?: return
        // Clears a frame left by a recycled row before a top-three branch loads a new one; rows
        // below third hide the frame instead.
        holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)
            .setImageResource(0)
        // Restored here because the stealth branch further down hides this block, and a recycled
        // view would otherwise keep it hidden.
        holder.itemView.findViewById<LinearLayout>(R.id.user_info_ll).visibility =
            View.VISIBLE
        // Positions 0, 1 and 2 differ only in rank image, preference key and fallback frame; any
        // other position shows its 1-based rank as text, e.g. position 3 shows "4".
        when (position) {
            0 -> {
                holder.itemView.findViewById<AppCompatImageView>(R.id.ranking_iv)
                    .visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)
                    .visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.ranking_tv).visibility =
                    View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.ranking_iv)
                    .setImageResource(R.drawable.icon_con_rank_first)
                // The frame URL comes from a stored preference; a missing key yields the empty
                // default, which falls back to the bundled frame.
                val url =
                    AppPreferences.getInstance()
                        .getString("living_contribution_zong_1", "")
                if (TextUtils.isEmpty(url)) {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)
                        .setImageResource(R.mipmap.icon_rice_roll_contributor_1th_avatar_frame_2)
                } else {
                    // If the remote frame fails to load, Glide shows the same bundled frame
                    // through error().
                    Glide.with(holder.itemView)
                        .asDrawable()
                        .error(R.mipmap.icon_rice_roll_contributor_1th_avatar_frame_2)
                        .load(url)
                        .into(holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame))
                }
            }

            1 -> {
                holder.itemView.findViewById<AppCompatImageView>(R.id.ranking_iv)
                    .visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)
                    .visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.ranking_tv).visibility =
                    View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.ranking_iv)
                    .setImageResource(R.drawable.icon_con_rank_second)
                val url =
                    AppPreferences.getInstance()
                        .getString("living_contribution_zong_2", "")
                if (TextUtils.isEmpty(url)) {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)
                        .setImageResource(R.mipmap.icon_rice_roll_contributor_2th_avatar_frame_2)
                } else {
                    Glide.with(holder.itemView)
                        .asDrawable()
                        .error(R.mipmap.icon_rice_roll_contributor_2th_avatar_frame_2)
                        .load(url)
                        .into(holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame))
                }
            }

            2 -> {
                holder.itemView.findViewById<AppCompatImageView>(R.id.ranking_iv)
                    .visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)
                    .visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.ranking_tv).visibility =
                    View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.ranking_iv)
                    .setImageResource(R.drawable.icon_con_rank_third)
                val url =
                    AppPreferences.getInstance()
                        .getString("living_contribution_zong_3", "")
                if (TextUtils.isEmpty(url)) {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)
                        .setImageResource(R.mipmap.icon_rice_roll_contributor_3th_avatar_frame_2)
                } else {
                    Glide.with(holder.itemView)
                        .asDrawable()
                        .error(R.mipmap.icon_rice_roll_contributor_3th_avatar_frame_2)
                        .load(url)
                        .into(holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame))
                }
            }

            else -> {
                holder.itemView.findViewById<AppCompatImageView>(R.id.ranking_iv)
                    .visibility = View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)
                    .visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.ranking_tv).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.ranking_tv).text =
                    (position + 1).toString()
            }
        }
        // Reports the position this bind received; the listener gets an index, not the bean.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(position) }
        holder.itemView.findViewById<TextView>(R.id.contributor_tv).text =
            bean.user.nickname
        // The value is written twice: raw into contribute_value, and through the rice_rank_count
        // format string into contribute_tv, where e.g. a value of 120 fills the format's
        // placeholder.
        holder.itemView.findViewById<TextView>(R.id.contribute_value).text =
            bean.value.toString()
        (holder.itemView.findViewById(R.id.contribute_tv) as AppCompatTextView).text =
            String.format(
                holder.itemView.context.getString(R.string.rice_rank_count),
                bean.value
            )
        // The cert flag set here is replaced with 0 in the stealth branch below.
        holder.itemView.findViewById<MyUserPhoto>(R.id.contribute_photo)
            .setIsVip(bean.user.cert)
        UserDisplayHelper.setGenderIcon(
            holder.itemView.findViewById(R.id.user_gender_tv),
            bean.user.gender
        )
        UserDisplayHelper.setLevelBadge(holder.itemView.findViewById<TextView>(R.id.user_level_tv), 1, bean.user.level)
        UserDisplayHelper.setLevelBadge(holder.itemView.findViewById<AppCompatImageView>(R.id.user_vip_level_iv), 2, bean.user.vipLevel)
        // Runs after setLevelBadge, so any text that call put on this view is replaced by the
        // plain level number.
        holder.itemView.findViewById<TextView>(R.id.user_level_tv).text = bean.user.level.toString()

        // 神秘人处理：显示统一昵称和占位头像
        if (bean.user.stealth) {
            // Checked after the normal fields so its masking overwrites the nickname, VIP flag and
            // photo just set; the top three keep the frame their branch set up.
            if (position > 2) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)
                    .visibility = View.GONE
            }
            // 神秘人不显示等级等个人信息
            holder.itemView.findViewById<LinearLayout>(R.id.user_info_ll).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.contributor_tv)
                .setText(R.string.mystery_man)
            holder.itemView.findViewById<MyUserPhoto>(R.id.contribute_photo).setIsVip(0)
            holder.itemView.findViewById<MyUserPhoto>(R.id.contribute_photo)
                .setImageResource(R.drawable.ic_mystery_man)
        } else {
            // Only non-stealth users get their own avatar, loaded from logoUrl.
            UserDisplayHelper.loadAvatar(
                holder.itemView.context, bean.user.logoUrl,
                holder.itemView.findViewById(R.id.contribute_photo)
            )
        }

        // 隐藏作者徽章图标，按贵族等级显示贵族徽章
        holder.itemView.findViewById<AppCompatImageView>(R.id.user_vip_author_iv).visibility = View.GONE
        // nobleLevel 1 to 7 maps to the matching badge drawable; any other value, such as 0 or 8,
        // yields 0 and hides the badge.
        val badgeRes = when (bean.user.nobleLevel) {
            1 -> R.drawable.ic_vip_comment1
            2 -> R.drawable.ic_vip_comment2
            3 -> R.drawable.ic_vip_comment3
            4 -> R.drawable.ic_vip_comment4
            5 -> R.drawable.ic_vip_comment5
            6 -> R.drawable.ic_vip_comment6
            7 -> R.drawable.ic_vip_comment7
            else -> 0
        }
        // Visibility is set in both branches so a recycled row never keeps another user's badge.
        if (badgeRes != 0) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.user_vip_noble_iv).setImageResource(badgeRes)
            holder.itemView.findViewById<AppCompatImageView>(R.id.user_vip_noble_iv).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.user_vip_noble_iv).visibility = View.GONE
        }
        // The click hands over the bound bean itself; the listener is attached even while the
        // spike section is hidden.
        holder.itemView.findViewById<AppCompatTextView>(R.id.spikeItem)
            .setOnClickListener { spikeClickListener?.onSpikeClick(bean)
            }
        // Both flags are needed: with spikeEnabled false, every row shows the normal section
        // whatever canSurpass holds.
        if (spikeEnabled && bean.canSurpass) {
            holder.itemView.findViewById<LinearLayout>(R.id.normalList_ll).visibility =
                View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.spikeList_ll).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.normalList_ll).visibility =
                View.VISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.spikeList_ll).visibility =
                View.GONE
        }
    }

    /**
     * Every row uses the same layout; viewType is ignored.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.honor_list_item, parent, false)
        )
    }

    /**
     * Only swaps the reference; nothing here notifies the adapter, so the caller decides when the
     * list is redrawn.
     */
    fun setContributors(contributors: ArrayList<ContributorListBean>?) {
        this.contributors = contributors
    }
}

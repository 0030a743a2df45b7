/*
 * Binds ranked contributor records to rows of one layout and reports taps back to the caller
 * through two position-based callbacks. onBindViewHolder picks a rank badge and avatar frame from
 * the row position, with special handling for the first three rows. For later rows the frame comes
 * from the member's guardian type, pendant or noble level. It then fills in noble, level, VIP,
 * gender, photo and contribution views. Zero-value and stealth members are handled last so that
 * they override what was set earlier. The caller fills members and sets spikeEnabled, and both are
 * read only when a row is bound.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.ContributionMember
import com.lorvedor.module.livestudio.util.ImageLoadUtils
import com.lorvedor.module.livestudio.util.LiveUtils
import com.brivatix.resources.room.entities.DBResourcesUiEntity
import com.talteren.network.AppResources

/**
 * spikeUnit is invoked when a row's spike view is tapped and itemUnit when the row itself is
 * tapped; both receive the position captured when the row was bound.
 */
class ContributionListRankAdapter(
    private val type: String,
    private val spikeUnit: (pos: Int) -> Unit,
    private val itemUnit: (pos: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds no view references, so each bind looks its views up again by id.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    /**
     * Backing list for the rows, indexed directly by adapter position; reassigning it does not
     * notify the RecyclerView by itself.
     */
    var members = arrayListOf<ContributionMember>()

    /**
     * The spike button appears only when this is true and the member's canSurpass is true, and
     * only for rows bound after the change.
     */
    var spikeEnabled = false;

    override fun getItemCount(): Int {
        return members.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val member = members[position]
        val item = holder.itemView

        // 榜单排名等级、头像框设置
        var levelEntity: DBResourcesUiEntity? = null
        // levelEntity is filled only for the first three positions, and avatarFrameEntity only for
        // the rest; avatarRes stays 0 when there is no local frame drawable to fall back on.
        var avatarFrameEntity: DBResourcesUiEntity? = null
        var avatarRes = 0;
        when (position) {
            0 -> {
                item.findViewById<AppCompatTextView>(R.id.ranking_iv)
                    .setBackgroundResource(R.drawable.icon_con_rank_first)
                levelEntity = AppResources.getUiConfig1_2(1)
                avatarRes = R.drawable.icon_rice_roll_contributor_1th_avatar_frame_1
            }
            1 -> {
                item.findViewById<AppCompatTextView>(R.id.ranking_iv)
                    .setBackgroundResource(R.drawable.icon_con_rank_second)
                levelEntity = AppResources.getUiConfig1_2(2)
                avatarRes = R.drawable.icon_rice_roll_contributor_2th_avatar_frame_1
            }
            2 -> {
                item.findViewById<AppCompatTextView>(R.id.ranking_iv)
                    .setBackgroundResource(R.drawable.icon_con_rank_third)
                levelEntity = AppResources.getUiConfig1_2(3)
                avatarRes = R.drawable.icon_rice_roll_contributor_3th_avatar_frame_1
            }
            else -> {
                // A missing user or guardianType counts as 0; guardian types 1 to 3 each pair a
                // configured frame with a local guard drawable.
                when (member.user?.guardianType ?: 0) {
                    1 -> {
                        avatarFrameEntity = AppResources.getUiConfig3_5(1)
                        avatarRes = R.drawable.ic_guard_normal_new
                    }
                    2 -> {
                        avatarFrameEntity = AppResources.getUiConfig3_5(2)
                        avatarRes = R.drawable.ic_guard_live_new
                    }
                    3 -> {
                        avatarFrameEntity = AppResources.getUiConfig3_5(3)
                        avatarRes = R.drawable.ic_guard_love_new
                    }
                    else -> {
                        // A positive pendant takes priority over noble level, so pendant 5 looks
                        // up getUiConfigPosition1Type6(5), while pendant 0 with noble level 3
                        // looks up getUiConfigType6(3); avatarRes stays 0 in this branch.
                        avatarFrameEntity = if ((member.user?.userPendant ?: 0) > 0) {
                            AppResources.getUiConfigPosition1Type6(member.user?.userPendant ?: 0)
                        } else {
                            AppResources.getUiConfigType6(member.user?.nobleLevel ?: 0)
                        }
                    }
                }
            }
        }


        // The first three rows show their rank through the badge background set above, so the text
        // is cleared; a configured frame URL is preferred over the local frame drawable.
        if (position <= 2) {
            item.findViewById<AppCompatTextView>(R.id.ranking_iv).text = ""
            // 头像
            if (levelEntity?.url.isNullOrEmpty()) {
                if (avatarRes != 0) {
                    showAvatarFrame(item, avatarRes)
                } else {
                    item.findViewById<AppCompatImageView>(R.id.avatar_frame_image).visibility =
                        View.INVISIBLE
                }

            } else {
                item.findViewById<AppCompatImageView>(R.id.avatar_frame_image).visibility =
                    View.VISIBLE
                // The URL is non-null here because this branch runs only when isNullOrEmpty was
                // false; the local frame drawable is passed along with the frame and photo views.
                ImageLoadUtils.loadImage(
                    item.findViewById<AppCompatImageView>(R.id.avatar_frame_image)
                        .context,
                    item.findViewById<AppCompatImageView>(R.id.avatar_frame_image),
                    item.findViewById<AppCompatImageView>(R.id.contribute_photo),
                    levelEntity?.url!!,
                    avatarRes
                )
            }
        } else {
            // The badge background is cleared because a recycled row may still carry a top-three
            // medal, and member.index is shown as the rank text instead.
            item.findViewById<AppCompatTextView>(R.id.ranking_iv).setBackgroundResource(0)
            item.findViewById<AppCompatTextView>(R.id.ranking_iv).text = "${member.index}"
            // With no configured frame URL, noble levels 6 and 7 get fixed frames that take
            // precedence over any guard drawable chosen above; other levels fall back to avatarRes
            // or hide the frame.
            if (avatarFrameEntity?.url.isNullOrEmpty()) {
                when (member.user?.nobleLevel ?: 0) {
                    6 -> {
                        showAvatarFrame(item, R.drawable.ic_king)
                    }
                    7 -> {
                        showAvatarFrame(item, R.drawable.ic_emperor)
                    }
                    else -> {
                        if (avatarRes != 0) {
                            showAvatarFrame(item, avatarRes)
                        } else {
                            item.findViewById<AppCompatImageView>(R.id.avatar_frame_image).visibility =
                                View.INVISIBLE
                        }
                    }
                }
            } else {
                item.findViewById<AppCompatImageView>(R.id.avatar_frame_image).visibility =
                    View.VISIBLE

                ImageLoadUtils.loadImage(
                    item.findViewById<AppCompatImageView>(R.id.avatar_frame_image)
                        .context,
                    item.findViewById<AppCompatImageView>(R.id.avatar_frame_image),
                    item.findViewById<AppCompatImageView>(R.id.contribute_photo),
                    avatarFrameEntity?.url!!
                )
            }
        }
        // A result of 0 means no icon exists for this noble level, so the view is removed from
        // layout.
        val vipResId = LiveUtils.getVipCommentIcon(member.user?.nobleLevel ?: 0)
        if (vipResId == 0) {
            item.findViewById<AppCompatImageView>(R.id.noble_image).visibility = View.GONE
        } else {
            item.findViewById<AppCompatImageView>(R.id.noble_image).visibility =
                View.VISIBLE
            item.findViewById<AppCompatImageView>(R.id.noble_image).setImageResource(vipResId)
        }

        // 是否要显示贵族等级
        if ((member.user?.nobleLevel ?: 0) in 1..5 && avatarFrameEntity?.url == null && position > 2) {
            item.findViewById<ImageView>(R.id.noble_label).visibility = View.VISIBLE
            item.findViewById<ImageView>(R.id.noble_label).setImageResource(vipResId)
        } else {
            item.findViewById<ImageView>(R.id.noble_label).visibility = View.GONE
        }

        // 是否为神秘人
        if (member.user?.stealth == true) {
            item.findViewById<AppCompatImageView>(R.id.contribute_photo).setImageResource(R.drawable.ic_mystery_man)
        } else {
            Glide.with(item.context)
                .load(member.user?.logoUrl)
                .apply(RequestOptions.circleCropTransform())
                .error(R.drawable.somebody)
                .into(item.findViewById<AppCompatImageView>(R.id.contribute_photo))
        }

        // 用户名
        item.findViewById<TextView>(R.id.nickname).text = member.user?.nickname ?: ""
        // 性别
        if (member.user?.gender == "male") {
            item.findViewById<AppCompatImageView>(R.id.gender)
                .setImageResource(R.drawable.personal_icon_boy)
        } else {
            item.findViewById<AppCompatImageView>(R.id.gender)
                .setImageResource(R.drawable.personal_icon_girl)
        }
        // Visibility is reset on every bind because the stealth block below hides this view, and a
        // recycled row would otherwise keep it hidden.
        item.findViewById<AppCompatImageView>(R.id.gender).visibility = View.VISIBLE
        // 用户等级
        val levelIcon = LiveUtils.getLiveIconLevel(member.user?.level ?: 0)
        if (levelIcon == 0)
            item.findViewById<AppCompatTextView>(R.id.level_tv).visibility = View.GONE
        else {
            item.findViewById<AppCompatTextView>(R.id.level_tv).visibility = View.VISIBLE
            item.findViewById<AppCompatTextView>(R.id.level_tv)
                .setBackgroundResource(levelIcon)
            item.findViewById<AppCompatTextView>(R.id.level_tv).text =
                "${member.user?.level ?: 0}"
        }

        // VIP图标
        val vipUrl =
            AppResources.getUiConfig2_4(member.user?.vipLevel ?: 0).url
        // A configured VIP URL wins; without one the local icon for the VIP level is used, and the
        // view is removed when that is 0 too.
        if (vipUrl.isNullOrEmpty()) {
            val resId = LiveUtils.getVipIcon(member.user?.vipLevel ?: 0)
            if (resId == 0) {
                item.findViewById<AppCompatImageView>(R.id.vip_level).visibility = View.GONE
            } else {
                item.findViewById<AppCompatImageView>(R.id.vip_level).visibility = View.VISIBLE
                item.findViewById<AppCompatImageView>(R.id.vip_level)
                    .setImageResource(resId)
            }
        } else {
            item.findViewById<AppCompatImageView>(R.id.vip_level).visibility = View.VISIBLE
            Glide.with(item.findViewById<AppCompatImageView>(R.id.vip_level))
                .load(vipUrl)
                .into(item.findViewById<AppCompatImageView>(R.id.vip_level))
        }

        // 贡献值
        if (spikeEnabled && member.canSurpass == true) {
            item.findViewById<AppCompatTextView>(R.id.spike).visibility = View.VISIBLE
            item.findViewById<AppCompatTextView>(R.id.contribute_value).visibility = View.GONE
            item.findViewById<AppCompatTextView>(R.id.contribute_hint).text =
                "${item.context.getString(R.string.contributor)}${member.value}"

            item.findViewById<AppCompatTextView>(R.id.spike)
                .setOnClickListener {
                    spikeUnit(position)
                }
        } else {
            // Both branches set every view they touch, so a recycled row never keeps the previous
            // member's spike or value state.
            item.findViewById<AppCompatTextView>(R.id.contribute_hint).text =
                item.context.getString(R.string.contributor)
            item.findViewById<AppCompatTextView>(R.id.contribute_value).text =
                "${member.value}"
            item.findViewById<AppCompatTextView>(R.id.spike).visibility = View.GONE
            item.findViewById<AppCompatTextView>(R.id.contribute_value).visibility = View.VISIBLE
        }

        // The listener captures the bind-time position, so the callback can receive a stale index
        // if items move without a rebind.
        item.setOnClickListener {
            itemUnit(position)
        }

        // 没有贡献
        if (member.value <= 0) {
            item.findViewById<ImageView>(R.id.avatar_frame_image)
                ?.apply {
                    visibility = View.INVISIBLE
                }
            item.findViewById<AppCompatTextView>(R.id.ranking_iv)
                .setBackgroundResource(0)
            item.findViewById<AppCompatTextView>(R.id.ranking_iv).text = "-"
        }

        // Applied last so it overrides identity details set earlier; rows in the first three keep
        // their frame, and the nickname is replaced with a fixed label.
        if (member.user?.stealth == true) {
            item.findViewById<AppCompatTextView>(R.id.nickname).text =
                item.context.getString(R.string.mystery_man)
            if (position > 2) {
                item.findViewById<ImageView>(R.id.avatar_frame_image)
                    .apply {
                        visibility = View.INVISIBLE
                    }
            }
            item.findViewById<ImageView>(R.id.noble_label).visibility =
                View.GONE
            item.findViewById<ImageView>(R.id.gender).visibility =
                View.GONE
            item.findViewById<AppCompatTextView>(R.id.level_tv).visibility =
                View.GONE
            item.findViewById<AppCompatImageView>(R.id.vip_level).visibility =
                View.GONE
            item.findViewById<AppCompatImageView>(R.id.noble_image).visibility =
                View.GONE

        }
    }

    /**
     * The row is inflated against the parent so its layout params are resolved, but it is not
     * attached, because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.live_studio_contribution_list_rank_item,
                parent,
                false
            )
        )
    }

    // 显示本地头像框图片，宽高铺满父布局
    private fun showAvatarFrame(item: View, @DrawableRes resID: Int) {
        with(item.findViewById<AppCompatImageView>(R.id.avatar_frame_image)) {
            // Made visible here because earlier binds of a recycled row may have set the frame to
            // INVISIBLE.
            visibility = View.VISIBLE

            setImageResource(resID)

            // The params are modified and then assigned back, which requests a new layout with the
            // frame stretched to fill its parent.
            val params = layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            this.layoutParams = params
        }
    }

}

/*
 * Shows the guardian members of a live room, one row per entry in the public members list, which
 * the caller fills before notifying the adapter. Each bind sets the avatar, name, remaining guard
 * days, guardian badge, user level and the follow and manager buttons. Every view that varies is
 * reset on each bind because rows are recycled. Button taps go back through the constructor
 * callback as the row position plus an action code, and whether the viewer is the anchor decides
 * which buttons show.
 */
package com.lorvedor.module.livestudio.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.GuardListMember
import com.lorvedor.module.livestudio.util.LiveUtils
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto
import com.talteren.network.AppResources

class GuardMemberAdapter(isAnchor: Boolean, followMember: (Int, Int) -> Unit) : RecyclerView.Adapter<GuardMemberAdapter.GuardMemberHolder>() {
    /**
     * Filled and cleared by the caller. getItemCount reads its size directly, so changes only
     * appear after a notify call.
     */
    val members = ArrayList<GuardListMember>()
    private val anchor = isAnchor
    private val followCallback = followMember

    override fun onBindViewHolder(holder: GuardMemberHolder, position: Int) {
        val member = members[position]
        holder.itemView.apply {
            // The avatar is circle-cropped and falls back to zj_head_n_img when the load fails.
            Glide.with(findViewById<MyUserPhoto>(R.id.user_logo))
                .load(member.logoUrl)
                .apply(RequestOptions.circleCropTransform())
                .error(R.drawable.zj_head_n_img)
                .into(findViewById<MyUserPhoto>(R.id.user_logo))
            findViewById<AppCompatTextView>(R.id.nickname).setText(member.nickname)
            // A positive expireTime is turned into a day count by LiveUtils.getDaysUntil and put
            // into the guard_deadline_str template. Otherwise the text is cleared, so a recycled
            // row does not keep another member's deadline.
            if (member.expireTime > 0) {
                findViewById<AppCompatTextView>(R.id.tv_sign).setText(
                    String.format(
                        context.getString(R.string.guard_deadline_str),
                        LiveUtils.getDaysUntil(member.expireTime)
                    )
                )
            } else {
                findViewById<AppCompatTextView>(R.id.tv_sign).setText("")
            }
            //等级
            findViewById<TextView>(R.id.user_guard_level_tv).setText(member.guardianLevel.toString())
            // Types 1 to 3 each load a remote background from
            // AppResources.getGuardUiEntity(type). They fall back to a bundled drawable when
            // the entry is missing or its url is empty. Types 1 and 2 share the guard_live badge
            // and color, and type 3 uses guard_love.
            when (member.guardianType) {
                1 -> {
                    val config1 = AppResources.getGuardUiEntity(1)
                    var url = if (config1 == null) "" else config1.url
                    if (TextUtils.isEmpty(url)) {
                        findViewById<AppCompatImageView>(R.id.head_bg).setImageResource(
                            R.drawable.ic_guard_normal1
                        )
                    } else {
                        Glide.with(context)
                            .load(url)
                            .into(findViewById<AppCompatImageView>(R.id.head_bg))
                    }
                    findViewById<TextView>(R.id.user_guard_level_tv).setBackgroundResource(
                        R.drawable.ic_guard_live_level
                    )
                    findViewById<TextView>(R.id.user_guard_level_tv).setTextColor(
                        ContextCompat.getColor(context, R.color.guard_live)
                    )
                    // Besides the fallback background, the head_level icon is the only badge part
                    // that tells type 1 apart from type 2.
                    findViewById<ImageView>(R.id.head_level).setImageResource(
                        R.drawable.ic_guard_normal_icon
                    )
                    // Each typed branch sets the three guard views visible again, since an earlier
                    // bind of the same row may have hidden them in the else branch.
                    findViewById<TextView>(R.id.user_guard_level_tv).setVisibility(View.VISIBLE)

                    findViewById<ImageView>(R.id.head_level).setVisibility(View.VISIBLE)

                    findViewById<AppCompatImageView>(R.id.head_bg).setVisibility(View.VISIBLE)

                }

                2 -> {
                    val config = AppResources.getGuardUiEntity(2)
                    var url2 = if (config == null) "" else config.url
                    if (TextUtils.isEmpty(url2)) {
                        findViewById<AppCompatImageView>(R.id.head_bg).setImageResource(
                            R.drawable.ic_guard_live1
                        )
                    } else {
                        Glide.with(context)
                            .load(url2)
                            .into(findViewById<AppCompatImageView>(R.id.head_bg))
                    }
                    findViewById<TextView>(R.id.user_guard_level_tv).setBackgroundResource(
                        R.drawable.ic_guard_live_level
                    )
                    findViewById<TextView>(R.id.user_guard_level_tv).setTextColor(
                        ContextCompat.getColor(context, R.color.guard_live)
                    )
                    findViewById<ImageView>(R.id.head_level).setImageResource(
                        R.drawable.ic_guard_live_icon
                    )
                    findViewById<TextView>(R.id.user_guard_level_tv).setVisibility(View.VISIBLE)

                    findViewById<ImageView>(R.id.head_level).setVisibility(View.VISIBLE)

                    findViewById<AppCompatImageView>(R.id.head_bg).setVisibility(View.VISIBLE)
                }

                3 -> {
                    val config = AppResources.getGuardUiEntity(3)
                    var url3 = if (config == null) "" else config.url
                    if (TextUtils.isEmpty(url3)) {
                        findViewById<AppCompatImageView>(R.id.head_bg).setImageResource(
                            R.drawable.ic_guard_love1
                        )
                    } else {
                        Glide.with(context)
                            .load(url3)
                            .into(findViewById<AppCompatImageView>(R.id.head_bg))
                    }
                    findViewById<TextView>(R.id.user_guard_level_tv).setBackgroundResource(
                        R.drawable.ic_guard_love_level
                    )
                    findViewById<TextView>(R.id.user_guard_level_tv).setTextColor(
                        ContextCompat.getColor(context, R.color.guard_love)
                    )
                    findViewById<ImageView>(R.id.head_level).setImageResource(
                        R.drawable.ic_guard_love_icon
                    )
                    findViewById<TextView>(R.id.user_guard_level_tv).setVisibility(View.VISIBLE)

                    findViewById<ImageView>(R.id.head_level).setVisibility(View.VISIBLE)

                    findViewById<AppCompatImageView>(R.id.head_bg).setVisibility(View.VISIBLE)
                }

                else -> {
                    // Any other type hides the badge. The level text is GONE and gives up its
                    // space, while head_level and head_bg are INVISIBLE and keep their space in
                    // the layout.
                    findViewById<TextView>(R.id.user_guard_level_tv).setVisibility(View.GONE)
                    findViewById<ImageView>(R.id.head_level).setVisibility(View.INVISIBLE)
                    findViewById<AppCompatImageView>(R.id.head_bg).setVisibility(View.INVISIBLE)
                }
            }

            // A drawable id of 0 hides the level chip. Any other id becomes the chip's background,
            // with the level number as its text.
            val drawableId = LiveUtils.getLiveIconLevel(member.level)
            if (drawableId == 0) {
                findViewById<AppCompatTextView>(R.id.user_level_tv).setVisibility(
                    View.GONE
                )
            } else {
                findViewById<AppCompatTextView>(R.id.user_level_tv).setVisibility(
                    View.VISIBLE
                )
                findViewById<AppCompatTextView>(R.id.user_level_tv).setBackgroundResource(
                    drawableId
                )
                findViewById<AppCompatTextView>(R.id.user_level_tv).setText(
                    member.level.toString()
                )
            }
            // Action code 0 is the follow button and 1 is set_manager. The position is captured at
            // bind time and passed to the callback as is.
            findViewById<AppCompatTextView>(R.id.ic_attention).setOnClickListener {
                followCallback(position, 0)
            }
            findViewById<TextView>(R.id.set_manager).setOnClickListener {
                followCallback(position, 1)
            }

            // The anchor always sees set_manager, and sees the follow button on every row except
            // their own, labelled followed or follow.
            if (anchor) {
                findViewById<TextView>(R.id.set_manager).setVisibility(View.VISIBLE)
                if (member.name == UserSession.getUserName()) {
                    findViewById<AppCompatTextView>(R.id.ic_attention).setVisibility(
                        View.GONE
                    )
                } else {
                    findViewById<AppCompatTextView>(R.id.ic_attention).setVisibility(
                        View.VISIBLE
                    )
                }
                val attention = if (member.isFollowed) R.string.followed else R.string.follow
                findViewById<AppCompatTextView>(R.id.ic_attention).setText(
                    context.getString(
                        attention
                    )
                )
            } else {
                findViewById<TextView>(R.id.set_manager).setVisibility(View.GONE)
                // A viewer who is not the anchor only sees the follow button on members they do
                // not yet follow and who are not themselves. The button therefore disappears once
                // a member is followed and is never relabelled.
                if (!member.isFollowed && member.name != UserSession.getUserName()) {
                    findViewById<AppCompatTextView>(R.id.ic_attention).setVisibility(
                        View.VISIBLE
                    )
                } else {
                    findViewById<AppCompatTextView>(R.id.ic_attention).setVisibility(
                        View.GONE
                    )
                }
            }
        }
    }

    /**
     * Inflates live_studio_guard_member_item for every view type, since the adapter has a single
     * row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuardMemberHolder {
        return GuardMemberHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_studio_guard_member_item, parent, false)
        )
    }

    override fun getItemCount(): Int = members.size

    /**
     * Holds no view references, so onBindViewHolder looks up every view with findViewById on each
     * bind.
     */
    inner class GuardMemberHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}

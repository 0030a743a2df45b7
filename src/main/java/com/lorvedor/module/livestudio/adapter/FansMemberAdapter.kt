/*
 * Shows the members of a fan group as RecyclerView rows, binding each FansMember to an inflated
 * item layout. The caller fills members and sets groupName and level, which every row shares.
 * onBindViewHolder then finds each row's views by id and sets the group badge, experience,
 * identity, membership text and follow icon. Taps on the follow icon and renew button are not
 * handled here. They are passed by row position to the followMember and buyFansGroup callbacks, so
 * the caller resolves the member from members. No method here notifies the adapter, so the caller
 * must do so after changing members.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.FansMember
import com.lorvedor.module.livestudio.util.LiveUtils
import com.lorvedor.module.livestudio.util.fromHtml
import com.lorvedor.sdk.network.session.UserSession

class FansMemberAdapter(
    private val followMember: (Int) -> Unit,
    val buyFansGroup: (Int) -> Unit
) : RecyclerView.Adapter<FansMemberAdapter.FansMemberHolder>() {

    /**
     * Backing list, read by position during binding and sized by getItemCount. It is public and
     * mutable, and the positions given to both callbacks index into it.
     */
    val members = arrayListOf<FansMember>()
    /**
     * Group name and level apply to the whole adapter, so every row shows the same badge. A null
     * level is bound as level 0.
     */
    var groupName: String? = null
    var level: Int? = 0

    override fun onBindViewHolder(holder: FansMemberHolder, position: Int) {
        with(holder.itemView) {
            findViewById<AppCompatTextView>(R.id.tv_fans_group_name).run {
                text = groupName
            }
            findViewById<AppCompatImageView>(R.id.ic_fans_level).run {
                setImageResource(LiveUtils.getFanLevelIcon(level ?: 0))
            }
            // Every member-specific view is set on each bind, on both sides of each branch.
            // RecyclerView reuses holders, so a row would otherwise keep values from the member it
            // showed before.
            members[position].run {
                val group = findViewById<AppCompatImageView>(R.id.fans_flag_layout)
                // Only types 1 to 3 set the flag image and the group-name background. Any other
                // type clears both.
                when (type) {
                    1 -> {
                        group.setImageResource(R.mipmap.icon_silent_fan)
                        findViewById<AppCompatTextView>(R.id.tv_fans_group_name).run {
                            setBackgroundResource(R.drawable.shape_silent_fans_bg)
                        }
                    }
                    2 -> {
                        group.setImageResource(R.mipmap.icon_life_fan)
                        findViewById<AppCompatTextView>(R.id.tv_fans_group_name).run {
                            setBackgroundResource(R.drawable.shape_life_fans_bg)
                        }
                    }
                    3 -> {
                        group.setImageResource(R.mipmap.icon_love_fan)
                        findViewById<AppCompatTextView>(R.id.tv_fans_group_name).run {
                            setBackgroundResource(R.drawable.shape_love_fans_bg)
                        }
                    }
                    else -> {
                        group.setImageDrawable(null)
                        findViewById<AppCompatTextView>(R.id.tv_fans_group_name).background = null
                    }
                }
                // The format string takes the monthly experience first and the total experience
                // second.
                findViewById<AppCompatTextView>(R.id.tv_exp).apply {
                    val exp = context.getString(R.string.member_exp)
                        .format(expOfMonth, expOfAll)
                    text = exp
                }
                if (stealth) {
                    findViewById<AppCompatTextView>(R.id.nickname).setText(R.string.mystery_man)
                    findViewById<AppCompatImageView>(R.id.user_logo).run {
                        // Clearing Glide first cancels any load still pending on this reused view,
                        // so a late avatar cannot replace the mystery image.
                        Glide.with(this).clear(this)
                        setImageResource(R.mipmap.ic_mystery_man)
                    }
                } else {
                    findViewById<AppCompatTextView>(R.id.nickname).text = nickName
                    findViewById<AppCompatImageView>(R.id.user_logo)
                        .run {
                            Glide.with(this)
                                .load(logoUrl)
                                .apply(RequestOptions.circleCropTransform())
                                .placeholder(R.mipmap.zj_head_n_img)
                                .into(this)
                        }
                }
                if (showRenew) { //续费按钮显示
                    findViewById<AppCompatTextView>(R.id.renew_btn).visibility = View.VISIBLE
                    findViewById<AppCompatImageView>(R.id.ic_attention).visibility = View.GONE
                    // The text is built in three parts: a status, then a type prefix, then the
                    // highlighted day count. An expireAt of 0 gives the expired text. Otherwise
                    // the due text is formatted with the days left from LiveUtils.getDaysUntil.
                    // For example, type 2 with 5 days left and accompanyDay 30 gives life_fans,
                    // then become_due(5), then a coloured 30 and the day unit.
                    var accompanyText = if (expireAt == 0L) {
                        context.getString(R.string.fans_expired)
                    } else {
                        context.getString(R.string.become_due).format(
                            LiveUtils.getDaysUntil(expireAt)
                        )
                    }
                    accompanyText = when (type) {
                        1 -> context.getString(R.string.silent_fans) + accompanyText
                        2 -> context.getString(R.string.life_fans) + accompanyText
                        3 -> context.getString(R.string.love_fans) + accompanyText
                        else -> accompanyText
                    }
                    // The font tag is HTML, so the string is parsed with fromHtml below to colour
                    // the day count.
                    accompanyText += "<font color='#ff3f81'>$accompanyDay</font>${context.getString(R.string.day)}"

                    findViewById<AppCompatTextView>(R.id.tv_accompany)
                        .setText(accompanyText.fromHtml())
                }else{
                    findViewById<AppCompatTextView>(R.id.renew_btn).visibility = View.GONE
                    findViewById<AppCompatImageView>(R.id.ic_attention).visibility = View.VISIBLE

                    // Without a renew option, the row shows only the total days, in the same
                    // highlighted style.
                    val text = "${context.getString(R.string.total_allow)}<font color='#ff3f81'>$accompanyDay</font>${context.getString(R.string.day)}"
                    findViewById<AppCompatTextView>(R.id.tv_accompany)
                        .setText(text.fromHtml())
                }
                if (followed) {
                    findViewById<AppCompatImageView>(R.id.ic_attention).run {
                        setImageResource(R.drawable.ic_fans_attentioned)
                    }
                } else {
                    findViewById<AppCompatImageView>(R.id.ic_attention).run {
                        setImageResource(R.drawable.ic_fans_add_attention)
                    }
                }
                // This runs after the renew branch so it can override the VISIBLE set there. The
                // current user and stealth members get no follow button.
                if (name == UserSession.getUserName() || stealth) {
                    findViewById<AppCompatImageView>(R.id.ic_attention).run {
                        visibility = View.GONE
                    }
                }
                findViewById<AppCompatImageView>(R.id.ic_attention).run {
                    setOnClickListener {
                        followMember(position)
                    }
                }
                findViewById<AppCompatTextView>(R.id.renew_btn).run {
                    setOnClickListener {
                        buyFansGroup(position)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansMemberHolder {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so the layout params are resolved.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_studio_fans_member_item, parent, false)
        return FansMemberHolder(view)
    }

    /**
     * The holder keeps no view references, so each bind looks its views up with findViewById.
     */
    inner class FansMemberHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/*
 * Shows AttentionEntity rows, each with an avatar, a nickname, an "ID:" label, a check toggle and
 * a live badge, and collects the names of checked rows. convert sets the check icon from isCheck
 * and flips isCheck in the adapter's data when the icon is tapped, so checkedNames reads the state
 * built up by those taps. ChannelFlags selects alternate drawables for the check icon and the
 * badge. Tapping the avatar opens the live room or the user's page.
 */
package com.qz.video.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.click.ClickDebounceListener
import com.lorvedor.sdk.viewlibrary.extension.loadImageWithOptions
import com.talteren.network.bean.AttentionEntity
import com.qz.video.utils.ChannelFlags
import com.qz.video.utils.UserDisplayHelper
import com.rose.lily.R

class MoreRecommendAttentionFriendAdapter : BaseQuickAdapter<AttentionEntity, BaseViewHolder>(
    R.layout.item_attention
) {
    override fun convert(holder: BaseViewHolder, entity: AttentionEntity) {
        val iv_check = holder.getView<ImageView>(R.id.attention_iv_check)
        val attention_iv_head = holder.getView<ImageView>(R.id.attention_iv_head)
        val attention_tv_name = holder.getView<TextView>(R.id.attention_tv_name)
        val attention_tv_id = holder.getView<TextView>(R.id.attention_tv_id)
        val iv_living = holder.getView<ImageView>(R.id.icon_living_flag)
        UserDisplayHelper.loadAvatarDefault(context, entity.logourl, attention_iv_head)
        attention_tv_id.text = "ID:" + entity.name
        attention_tv_name.text = entity.nickname
        // The checked drawable depends on the channel family, while the unchecked state always
        // uses ic_check.
        if (entity.isCheck) {
            if (ChannelFlags.isQzFamily()) {
                iv_check.setImageResource(R.drawable.qz_checked)
            } else {
                iv_check.setImageResource(R.drawable.ic_checked)
            }
        } else {
            iv_check.setImageResource(R.drawable.ic_check)
        }
        iv_check.setOnClickListener(ClickDebounceListener {
            // Finds the entity's current index instead of keeping the bound position, so the
            // toggle reaches the right element even after rows shift. The icon is redrawn here
            // directly, with no rebind.
            data[getItemPosition(entity)].isCheck = !data[getItemPosition(entity)].isCheck
            if (data[getItemPosition(entity)].isCheck) {
                if (ChannelFlags.isQzFamily()) {
                    iv_check.setImageResource(R.drawable.qz_checked)
                } else {
                    iv_check.setImageResource(R.drawable.ic_checked)
                }
            } else {
                iv_check.setImageResource(R.drawable.ic_check)
            }
        })
        attention_iv_head.setOnClickListener(ClickDebounceListener {
            // 直播中且权限为 0 或 7 时进入直播间，否则进入用户主页
            if (null != entity.living && entity.living!!.status == 1 && (entity.living!!.permission == 0 || entity.living!!.permission == 7)) {
                val channelId: String
                channelId = entity.living!!.vid!!
                LiveStudioManager.enterWatcherRoomFromContext(context, channelId)
            } else {
                UserDisplayHelper.openUserCenter(context, entity.name)
            }
        })
        // The badge shows only for status 1 with permission 0 or 7, the same test the avatar click
        // uses to enter the room. Every other case sets it GONE, so a recycled view does not keep
        // an old badge.
        if (null != entity.living && entity.living!!.status == 1) {
            // 权限为 7 或 0 时显示直播中标识
            if (entity.living!!.permission == 7
                || entity.living!!.permission == 0
            ) {
                iv_living.visibility = View.VISIBLE
                // In green style the badge also gets a green background. Otherwise its background
                // is not touched here.
                if (ChannelFlags.isGreenLivingStyle()) {
                    iv_living.setBackgroundResource(R.drawable.btn_attention_live_green_ys)
                }
                //设置直播中图标
                iv_living.loadImageWithOptions(
                    if (ChannelFlags.isGreenLivingStyle()) R.drawable.ic_attention_living else R.drawable.icon_recommend_living
                )
            } else {
                iv_living.visibility = View.GONE
            }
        } else {
            iv_living.visibility = View.GONE
        }
    }

    /**
     * Joins the names of checked entities with commas in list order and drops the trailing comma.
     * Checked names a and b give "a,b", and with none checked the result is an empty string.
     */
    val checkedNames: String
        get() {
            val sb = StringBuilder()
            for (entity in data) {
                if (entity.isCheck) {
                    sb.append(entity.name).append(",")
                }
            }
            var ids = sb.toString()
            if (ids.isNotEmpty()) {
                ids = ids.substring(0, ids.length - 1)
            }
            return ids
        }
}

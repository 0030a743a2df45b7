/*
 * Binds rows of the personal page list: a shortened title, a stack of guarded users' avatars in a
 * PileLayout, and an icon. The message row is found by comparing its full title with the localized
 * tab_title_message string. That row gets a fixed icon and an unread badge; every other row loads
 * item.thumb and hides the badge.
 */
package com.qz.video.adapter_new

import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.network.bean.GuardUserInfoEntity
import com.talteren.network.bean.PersonalListEntity
import com.brivatix.ui.view.ImageLoader
import com.lorvedor.module.livestudio.view.PileLayout
import com.rose.lily.R

import java.util.ArrayList

/**
 * 我的页面数据列表
 */
class MineListAdapter(data: MutableList<PersonalListEntity>)
    : MyBaseQuickAdapter<PersonalListEntity, BaseViewHolder>(R.layout.item_mine_list, data) {
    override fun convert(holder: BaseViewHolder, item: PersonalListEntity) {
        val title = item.title
        // Titles longer than 8 characters are cut to their first 8, with no ellipsis. A null title
        // leaves the text view untouched.
        if (title != null) {
            if (title.length > 8) {
                holder.setText(R.id.tv_title, title.substring(0, 8))
            } else {
                holder.setText(R.id.tv_title, title)
            }
        }
        var guarded_peoples: List<GuardUserInfoEntity>? = item.guarded_peoples
        val pileLayout = holder.getView<PileLayout>(R.id.pile_layout)
        if (guarded_peoples != null && guarded_peoples.isNotEmpty()) {
            // A null logo URL becomes an empty string, so there is still one entry per guarded
            // user. The order is reversed before the list goes to the PileLayout.
            val urls: MutableList<String> = ArrayList()
            pileLayout.setBorder(R.color.white, 34, 34)
            for (guarded in guarded_peoples) {
                urls.add(guarded.logourl ?: "")
            }
            urls.reverse()
            pileLayout.setUrls(urls)
            pileLayout.setRightToLeft(true)
            pileLayout.setVisibility(View.VISIBLE)
        } else {
            pileLayout.setVisibility(View.GONE)
        }
        val iv_icon = holder.getView<ImageView>(R.id.iv_icon)
        // Compares the untruncated title, so shortening it above does not affect this check.
        if (item.title == context.getString(R.string.tab_title_message)) {
            iv_icon.setImageResource(R.drawable.ic_message_center)
            // An unread count of 0 hides the badge. Counts above 99 show "99+", so 150 shows "99+"
            // and 42 shows "42".
            holder.setGone(R.id.tv_msg_count, item.unRead == 0)
            if (item.unRead > 99) {
                holder.setText(R.id.tv_msg_count, "99+")
            } else {
                holder.setText(R.id.tv_msg_count, item.unRead.toString() + "")
            }
        } else {
            ImageLoader.loadImage(context, iv_icon, item.thumb)
            holder.setGone(R.id.tv_msg_count, true)
        }
    }
}

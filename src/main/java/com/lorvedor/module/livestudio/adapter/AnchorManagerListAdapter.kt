/*
 * Binds each Manager to a list row: avatar, level icon, nickname, a badge styled by whether the
 * manager is a super manager, and a delete button. The adapter keeps no state of its own. Removing
 * a manager is left to the caller, which gets the row's Manager through onDeleteManager.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.uihelper.setLevelIcon
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.talteren.network.bean.Manager

class AnchorManagerListAdapter(private val onDeleteManager: (manager: Manager) -> Unit) :
    BaseQuickAdapter<Manager, BaseViewHolder>(R.layout.live_studio_item_list_anchor_manager) {
    override fun convert(holder: BaseViewHolder, item: Manager) {
        // A null logo goes through Glide as well, so the row's earlier request is cancelled and
        // the default avatar is shown.
        holder.getView<ImageView>(R.id.manager_user_photo)
            .loadImage(item.logoUrl, R.mipmap.somebody, R.mipmap.somebody)
        holder.getView<View>(R.id.user_level_tv).setLevelIcon(1, item.level, true)
        holder.getView<TextView>(R.id.user_name_tv).text = item.nickname
        // Both branches set the background and the label, so a recycled row never keeps the other
        // kind of badge from an earlier item.
        if (item.isSuperManager) {
            holder.getView<TextView>(R.id.tv_manager_sign)
                .setBackgroundResource(R.mipmap.ic_user_info_supper_manager_bg)

            holder.getView<TextView>(R.id.tv_manager_sign).text = context.getString(R.string.supper_manager)
        } else {
            holder.getView<TextView>(R.id.tv_manager_sign)
                .setBackgroundResource(R.mipmap.ic_user_info_manager_bg)
            holder.getView<TextView>(R.id.tv_manager_sign).text = context.getString(R.string.manager)
        }

        // The listener is set again on every bind, so the callback gets the row's current item and
        // not one from an earlier use of the view.
        holder.getView<TextView>(R.id.btn_del_manager_tv).setOnClickListener {
            onDeleteManager(item)
        }

    }
}

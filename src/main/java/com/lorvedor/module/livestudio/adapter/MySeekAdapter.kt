/*
 * Binds a search-result user row: living badge, online state, seek button, name, location, an age
 * and constellation line derived from the birthday, avatar, and certification and level badges.
 * The last three are drawn through the app module service and are skipped when that service is not
 * available.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.view.AnchorStateView
import com.lorvedor.module.livestudio.view.SeekSeekButton
import com.brivatix.common.util.BirthdayUtils
import com.brivatix.common.util.NumberUtils
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.bean.SeekUserBean
import com.brivatix.ui.view.ImageLoader

class MySeekAdapter : MyBaseQuickAdapter<SeekUserBean, BaseViewHolder>(R.layout.item_seek_anchor, mutableListOf()) {
    override fun convert(holder: BaseViewHolder, item: SeekUserBean) {
        // Base-class binding runs first, so everything set below overrides it.
        super.convert(holder, item)
        if(item.living){
            // The else branch hides the layout and clears the bitmap, so a recycled row never
            // keeps an earlier user's living badge.
            Glide.with(context).load(R.drawable.ic_attention_living).into(holder.getView<ImageView>(R.id.living_img))
            holder.getView<View>(R.id.living_layout).visibility = View.VISIBLE
        }else{
            holder.getView<View>(R.id.living_layout).visibility = View.GONE
            (holder.getView<ImageView>(R.id.living_img)).setImageBitmap(null)
        }
        if(item.online){
            (holder.getView<AnchorStateView>(R.id.state_view)).showOnline()
        }else{
            (holder.getView<AnchorStateView>(R.id.state_view)).showOffline()
        }
        (holder.getView<SeekSeekButton>(R.id.seek_bt)).setSeek(item.seek)
        // Null fields become empty strings rather than being skipped, so a recycled row does not
        // keep the previous user's text.
        holder.setText(R.id.name_tv,item.nickname ?: "")
        holder.setText(R.id.place_tv,item.location ?: "")
        // Produces text like "25岁•" followed by the constellation, both values computed from the
        // same birthday field.
        holder.setText(R.id.info_tv, BirthdayUtils.getAge(item.birthday) + "岁" + "•" + BirthdayUtils.getConstellation(item.birthday))
        ImageLoader.loadImage(holder.getView(R.id.head_img),item.logourl ?: "")
        // The safe calls leave these three views untouched when loadAppModuleService returns null,
        // so they may still show a recycled row's values.
        AutoService.loadAppModuleService()?.setCertification(holder.getView(R.id.guan_v),NumberUtils.toInt(item.cert))
        AutoService.loadAppModuleService()?.setUserLevel(holder.getView(R.id.user_level_new_tv),1,item.level)
        AutoService.loadAppModuleService()?.setUserLevel(holder.getView(R.id.user_vip_level_new_iv),5,item.nobleLevel)
    }
}

package com.lorvedor.module.livestudio.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.brivatix.ui.view.ImageLoader
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioDrawables
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.view.AnchorStateView
import com.lorvedor.module.livestudio.view.SeekSeekButton
import com.brivatix.common.util.BirthdayUtils
import com.brivatix.common.util.NumberUtils
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.bean.SeekUserBean

@SuppressLint("SetTextI18n")
class SeekAdapter :
    MyBaseQuickAdapter<SeekUserBean, BaseViewHolder>(LiveStudioLayouts.item_seek, ArrayList()) {

    /**
     * Each state is set in both branches because rows are recycled. Clearing living_img stops a
     * reused row from keeping the living icon.
     */
    override fun convert(holder: BaseViewHolder, item: SeekUserBean) {
        super.convert(holder, item)
        if (item.living) {
            Glide.with(context).load(LiveStudioDrawables.ic_attention_living)
                .into(holder.getView<ImageView>(LiveStudioIds.living_img))
            holder.getView<View>(LiveStudioIds.living_layout).visibility = View.VISIBLE

        } else {
            holder.getView<View>(LiveStudioIds.living_layout).visibility = View.GONE
            holder.getView<ImageView>(LiveStudioIds.living_img).setImageBitmap(null)
        }
        if (item.online) {
            holder.getView<AnchorStateView>(LiveStudioIds.state_view).showOnline()
        } else {
            holder.getView<AnchorStateView>(LiveStudioIds.state_view).showOffline()
        }
        holder.getView<SeekSeekButton>(LiveStudioIds.seek_bt).setSeek(item.seek)
        // A null name or location is shown as an empty string.
        holder.setText(LiveStudioIds.name_tv, item.nickname?:"")
        holder.setText(LiveStudioIds.place_tv, item.location?:"")
        // Age and constellation both come from birthday, joined by a fixed suffix and a separator.
        holder.setText(
            LiveStudioIds.info_tv,
            "${BirthdayUtils.getAge(item.birthday)}\u5c81\u2022${BirthdayUtils.getConstellation(item.birthday)}"
        )
        ImageLoader.loadAvatar(holder.getView(LiveStudioIds.head_img), item.logourl?:"")
        // The level badges and the certification mark need the app module service; when it does
        // not load, these calls are skipped.
        AutoService.loadAppModuleService()?.setUserLevel(
            holder.getView(LiveStudioIds.user_level_new_tv), 1, item.level
        )

        AutoService.loadAppModuleService()?.setUserLevel(
            holder.getView(LiveStudioIds.user_vip_level_new_iv), 3, item.anchorLevel
        )
        AutoService.loadAppModuleService()
            ?.setCertification(
                holder.getView(LiveStudioIds.guan_v),
                NumberUtils.toInt(item.cert)
            )


    }

}

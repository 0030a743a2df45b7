/*
 * Fills one item_seek row per SeekUserBean: living badge, online state, seek button, name, place,
 * age and constellation, avatar, two level views and certification. convert runs on every bind of
 * a recycled holder. Because of that, each branch sets both the shown case and the hidden case,
 * and null text fields become empty strings rather than leaving the previous user's values.
 */
package com.lorvedor.module.livestudio.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.brivatix.ui.view.ImageLoader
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

@SuppressLint("SetTextI18n")
class SeekAdapter :
    MyBaseQuickAdapter<SeekUserBean, BaseViewHolder>(R.layout.item_seek, ArrayList()) {

    override fun convert(holder: BaseViewHolder, item: SeekUserBean) {
        super.convert(holder, item)
        if (item.living) {
            Glide.with(context).load(R.drawable.ic_attention_living)
                .into(holder.getView<ImageView>(R.id.living_img))
            holder.getView<View>(R.id.living_layout).visibility = View.VISIBLE

        } else {
            holder.getView<View>(R.id.living_layout).visibility = View.GONE
            // Clearing the image stops a recycled row from keeping the previous user's living
            // icon.
            holder.getView<ImageView>(R.id.living_img).setImageBitmap(null)
        }
        if (item.online) {
            holder.getView<AnchorStateView>(R.id.state_view).showOnline()
        } else {
            holder.getView<AnchorStateView>(R.id.state_view).showOffline()
        }
        holder.getView<SeekSeekButton>(R.id.seek_bt).setSeek(item.seek)
        holder.setText(R.id.name_tv, item.nickname?:"")
        holder.setText(R.id.place_tv, item.location?:"")
        // Age and constellation are both derived from birthday and joined by fixed characters.
        holder.setText(
            R.id.info_tv,
            "${BirthdayUtils.getAge(item.birthday)}\u5c81\u2022${BirthdayUtils.getConstellation(item.birthday)}"
        )
        ImageLoader.loadAvatar(holder.getView(R.id.head_img), item.logourl?:"")
        // The app module service is fetched on each call. When it returns null, the level and
        // certification views are not updated for this row.
        AutoService.loadAppModuleService()?.setUserLevel(
            holder.getView(R.id.user_level_new_tv), 1, item.level
        )

        AutoService.loadAppModuleService()?.setUserLevel(
            holder.getView(R.id.user_vip_level_new_iv), 3, item.anchorLevel
        )
        AutoService.loadAppModuleService()
            ?.setCertification(
                holder.getView(R.id.guan_v),
                NumberUtils.toInt(item.cert)
            )


    }

}

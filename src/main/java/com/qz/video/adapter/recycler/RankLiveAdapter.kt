/*
 * Shows rank entries as avatar cells with an optional description tag, and turns a debounced click
 * into entering that entry's live room unless live mode is on. convert fills each cell and
 * re-attaches the click listener for the bound entry.
 */
package com.qz.video.adapter.recycler

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.click.ClickDebounceListener
import com.lorvedor.sdk.viewlibrary.extension.loadImageWithOptions
import com.talteren.network.bean.rank.RankLiveEntity
import com.google.android.material.imageview.ShapeableImageView
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.qz.video.app.YZBApplication
import com.qz.video.utils.ToastUtils
import com.rose.lily.R

class RankLiveAdapter
    : MyBaseQuickAdapter<RankLiveEntity, BaseViewHolder>(R.layout.layout_rank_live_item, ArrayList()) {

    // While the application reports live mode enabled only a toast is shown. Otherwise an entry
    // with a null vid does nothing; a non-null one enters the room, which needs the adapter
    // context to be an Activity.
    private fun onItemClick(item: RankLiveEntity, view: View) {
        if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isLiveModeEnabled()) {
            // SOLO_WAITING中的用户不允许看别人的直播间
            ToastUtils.showToast(
                context,
                R.string.solo_waiting_cant_watching
            )
        } else {
            item.vid?.let {
                LiveStudioManager.enterWatcherRoomFromContext(
                    context as Activity,
                    it
                )
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: RankLiveEntity) {

        val ivAvatar = holder.getView<ShapeableImageView>(R.id.iv_avatar)
        val tvDesc = holder.getView<AppCompatTextView>(R.id.tv_desc)

        // A null logoUrl loads R.mipmap.somebody itself, the same drawable passed for both
        // fallbacks.
        ivAvatar.loadImageWithOptions(
            item.logoUrl ?: R.mipmap.somebody,
            R.mipmap.somebody,
            R.mipmap.somebody
        )
        if (item.tagDesc.isNullOrEmpty()) {
            tvDesc.visibility = View.GONE
        } else {
            tvDesc.visibility = View.VISIBLE
            tvDesc.text = item.tagDesc

            // tagType 1, 2 and 3 each pick their own shape drawable; any other value clears the
            // background and the text shows with none.
            when (item.tagType) {
                1 -> {
                    tvDesc.setBackgroundResource(R.drawable.shape_rank_live_blue)
                }
                2 -> {
                    tvDesc.setBackgroundResource(R.drawable.shape_rank_live_light_red)
                }
                3 -> {
                    tvDesc.setBackgroundResource(R.drawable.shape_rank_live_purple)
                }
                else -> {
                    tvDesc.background = null
                }
            }
        }

        holder.itemView.setOnClickListener(ClickDebounceListener { view ->
            onItemClick(item, view)
        })
    }
}

/*
 * Lists videos the user has watched, using CommonBaseRvAdapter's delegate scheme.
 * createItemDelegate returns the same delegate definition for any viewType. That delegate supplies
 * the row layout and binds the thumbnail, title, duration, start date and a permission label with
 * its icon.
 */
package com.qz.video.adapter_new

import android.content.Context
import android.widget.TextView

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter
import com.qz.video.adapter.base_adapter.ItemViewDelegate
import com.qz.video.bean.video2.MyViewedVideoEntity
import com.qz.video.utils.DateUtils
import com.qz.video.utils.ShareUtils
import com.rose.lily.R

/**
 * 我的观看 adapter
 */
class MyViewedAdapter(context: Context) :
    CommonBaseRvAdapter<MyViewedVideoEntity>(context) {
    override fun createItemDelegate(viewType: Int): ItemViewDelegate<MyViewedVideoEntity> = object : ItemViewDelegate<MyViewedVideoEntity> {
        override fun getLayoutId(): Int = R.layout.item_my_view_video_layout

        override fun bindData(holder: CommonBaseRVHolder<MyViewedVideoEntity>?, entity: MyViewedVideoEntity?, pos: Int) {

            // Both holder and entity are asserted non-null, so a null from the base adapter throws
            // here.
            holder!!.setImageUrl(R.id.iv_video_image, entity!!.thumbUrl)
            holder.setText(R.id.tv_video_title, entity.title)
            // duration is multiplied by 1000L before formatting, treating it as seconds: 90
            // becomes 90000 ms. The L suffix makes the product a Long.
            holder.setText(R.id.tv_video_duration,
                DateUtils.formatDuration(mContext,
                    entity.duration * 1000L))
            // The start time is shown as a date only, in yyyy-MM-dd form.
            holder.setText(R.id.tv_video_time, DateUtils.formatDate(entity.startTime, "yyyy-MM-dd"))
            val state = holder.getView<TextView>(R.id.tv_video_state)
            // Only permissions 0, 2, 3, 4 and 7 are mapped to an icon and label. Any other value
            // matches no branch and leaves the state view as it was.
            when (entity.permission) {
                0 -> {
                    ShareUtils.setIcon(mContext, state, R.drawable.icon_user_video_0)
                    state.setText(R.string.permission_public)
                }
                2 -> {
                    ShareUtils.setIcon(mContext, state, R.drawable.icon_user_video_private)
                    state.setText(R.string.permission_private)
                }
                3 -> {
                    ShareUtils.setIcon(mContext, state, R.drawable.icon_user_video_perm_friend)
                    state.setText(R.string.permission_friends)
                }
                4 -> {
                    ShareUtils.setIcon(mContext, state, R.drawable.icon_user_video_perm_part_friend)
                    state.setText(R.string.permission_part_friends)
                }
                7 -> {
                    ShareUtils.setIcon(mContext, state, R.drawable.icon_user_video_not_free)
                    state.setText(R.string.live_or_video_pay)
                }
            }
        }

        // No per-row cleanup is done when a view is recycled.
        override fun recycleView(holder: CommonBaseRVHolder<MyViewedVideoEntity>?) {

        }

    }

}

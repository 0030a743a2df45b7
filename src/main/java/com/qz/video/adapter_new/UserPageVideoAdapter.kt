/*
 * Binds a user's video list in two layouts: type 1 is a live entry whose cover starts scrolling on
 * bind, and type 2 is a recorded video with date, duration or status text, plus an operation icon
 * shown only when isMySelf is true. Both types turn the item's permission code into an icon and a
 * label. The adapter is also a lifecycle observer, and on ON_DESTROY it stops the one live cover
 * it last bound.
 */
package com.qz.video.adapter_new

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.view.ScrollImageView
import com.talteren.bridge.adapter.base.MyBaseMultiItemQuickAdapter
import com.luck.picture.lib.tools.ScreenUtils
import com.qz.video.bean.video2.UserVideoEntity
import com.qz.video.utils.DateUtils
import com.qz.video.utils.ShareUtils
import com.rose.lily.R
import com.brivatix.ui.view.ImageLoader

/**
 * @Description 用户主页视频页面适配器
 */
class UserPageVideoAdapter(private var isMySelf: Boolean) : MyBaseMultiItemQuickAdapter<UserVideoEntity, BaseViewHolder>(arrayListOf()),
    LifecycleObserver {

    /**
     * Holds only the cover view of the most recently bound type-1 row; each bind overwrites it, so
     * releaseLivingView stops that single view.
     */
    private var livingView: ScrollImageView? = null

    init {
        // convert branches on these same two type numbers, so a row of any other type gets none of
        // its fields set.
        addItemType(1, R.layout.item_recycler_user_center_video_living_layout)
        addItemType(2, R.layout.item_recycler_user_center_video_layout)
    }

    /**
     * Fills the row by its view type; any field a branch does not set keeps whatever the recycled
     * view showed before.
     */
    override fun convert(holder: BaseViewHolder, item: UserVideoEntity) {
        super.convert(holder, item)
        when (holder.itemViewType) {
            1 -> {
                // Kept in the field so that onParentDestroy can later stop this view's playback.
                livingView = holder.getView(R.id.iv_video_image)

                holder.setText(R.id.tv_video_title, item.title)
                holder.setText(R.id.tv_video_location, item.location)
                holder.setText(R.id.tv_video_count, item.watchCount.toString())

                // The animation view gets a drawable resource loaded through Glide, not a URL.
                Glide.with(context).load(R.drawable.ic_attention_living).into(holder.getView<ImageView>(R.id.iv_living_anim))

                // setImageUrl is called before startPlay on the same view; both calls are skipped
                // while livingView is null.
                livingView?.setImageUrl(item.thumbUrl)
                livingView?.startPlay()

                val tvState = holder.getView<TextView>(R.id.tv_video_state)
                // Permission codes pick icon and label: 0 gives permission_public, 3
                // permission_friends, 4 permission_part_friends, 2 permission_private, 7
                // live_or_video_pay. Any other code leaves the text and icon the view already had,
                // which on a recycled row belong to the previous item.
                when (item.permission) {
                    0 -> {
                        ShareUtils.setPermissionIcon(context, tvState, R.drawable.icon_user_video_0)
                        tvState.setText(R.string.permission_public)
                    }
                    3 -> {
                        ShareUtils.setPermissionIcon(context, tvState, R.drawable.icon_user_video_perm_friend)
                        tvState.setText(R.string.permission_friends)
                    }
                    4 -> {
                        ShareUtils.setPermissionIcon(context, tvState, R.drawable.icon_user_video_perm_part_friend)
                        tvState.setText(R.string.permission_part_friends)
                    }
                    2 -> {
                        ShareUtils.setPermissionIcon(context, tvState, R.drawable.icon_user_video_private)
                        tvState.setText(R.string.permission_private)
                    }
                    7 -> {
                        ShareUtils.setPermissionIcon(context, tvState, R.drawable.icon_user_video_not_free)
                        tvState.setText(R.string.live_or_video_pay)
                    }
                }
            }

            2 -> {
                val imageView = holder.getView<ImageView>(R.id.iv_video_image)
                // The corner radius is 5dp converted to pixels for this screen's density, and a
                // null thumbUrl is passed as an empty string so the call receives a non-null
                // String.
                ImageLoader.loadImage(imageView, ScreenUtils.dip2px(context, 5f), item.thumbUrl ?: "")
                holder.setText(R.id.tv_video_time, DateUtils.formatDate(item.startTime, "yyyy-MM-dd"))
                holder.setText(R.id.tv_video_title, item.title)
                holder.setText(R.id.tv_video_location, item.location)
                holder.setText(R.id.tv_video_count, item.watchCount.toString())
                // Branch order decides the duration text: a living item shows living_city_wide
                // even when its status is 2, status 2 shows checking, and only the rest get a
                // formatted duration.
                if (item.isLiving) {
                    holder.setText(R.id.tv_video_duration, context.getString(R.string.living_city_wide))
                } else if (item.status == 2) {
                    holder.setText(R.id.tv_video_duration, context.getString(R.string.checking))
                } else {
                    // Multiplying by the Long 1000L makes the product a Long, so a duration of 90
                    // is passed as 90000L.
                    holder.setText(R.id.tv_video_duration, DateUtils.formatDuration(context, item.duration * 1000L))
                }

                val tvState = holder.getView<TextView>(R.id.tv_video_state)
                // Same code-to-icon mapping as in the type-1 branch, with the same leftover state
                // for unlisted codes.
                when (item.permission) {
                    0 -> {
                        ShareUtils.setPermissionIcon(context, tvState, R.drawable.icon_user_video_0)
                        tvState.setText(R.string.permission_public)
                    }
                    3 -> {
                        ShareUtils.setPermissionIcon(context, tvState, R.drawable.icon_user_video_perm_friend)
                        tvState.setText(R.string.permission_friends)
                    }
                    4 -> {
                        ShareUtils.setPermissionIcon(context, tvState, R.drawable.icon_user_video_perm_part_friend)
                        tvState.setText(R.string.permission_part_friends)
                    }
                    2 -> {
                        ShareUtils.setPermissionIcon(context, tvState, R.drawable.icon_user_video_private)
                        tvState.setText(R.string.permission_private)
                    }
                    7 -> {
                        ShareUtils.setPermissionIcon(context, tvState, R.drawable.icon_user_video_not_free)
                        tvState.setText(R.string.live_or_video_pay)
                    }
                }

                // Both branches set visibility, so a recycled row never keeps the icon state of
                // the page it was last bound for.
                if (isMySelf) {
                    holder.getView<View>(R.id.iv_video_operation).visibility = View.VISIBLE
                } else {
                    holder.getView<View>(R.id.iv_video_operation).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs only after this adapter has been added as an observer of a lifecycle, when that
     * lifecycle reaches ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        releaseLivingView()
    }

    /**
     * 父页面销毁时，释放直播封面的滚动动画
     */
    private fun releaseLivingView() {
        livingView?.stopPlay()
    }
}

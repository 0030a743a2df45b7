/*
 * Drives a follow-feed list with two row kinds. Items that are MultiTypeContentEntity become video
 * cards through ConcernVideoProvider; every other item goes to AttentionHeaderProvider, which
 * expects a list of AttentionEntity recommendations in a horizontal list. Tapping follow on a
 * recommendation calls followUser, which removes that user and refreshes the inner list on
 * success. The header title runs the callback set through setCallback, and a card's comment icon
 * opens a share sheet. When a row whose tag is true leaves the window, its thumbnail is restored
 * and its player is hidden.
 */
package com.qz.video.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.click.ClickDebounceListener
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastUtil
import com.talteren.network.bean.AttentionEntity
import com.google.android.material.imageview.ShapeableImageView
import com.qz.video.app.YZBApplication
import com.qz.video.bean.DataEntity
import com.qz.video.bean.MultiTypeContentEntity
import com.qz.video.bean.video.VideoEntity
import com.qz.video.utils.BottomSheetUtils
import com.qz.video.utils.DistanceFormatter2
import com.qz.video.utils.FileConstants
import com.qz.video.utils.ShareUtils
import com.qz.video.utils.ToastUtils
import com.qz.video.utils.UserDisplayHelper
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto
import com.qz.video.view_new.media2.IjkVideoView
import com.rose.lily.R
import com.brivatix.ui.view.ImageLoader
import lib.core.share.content.ShareContent2
import app.chat.service.LotusApi
import java.io.File

@SuppressLint("NotifyDataSetChanged")
class FollowTrendsMultiItemAdapter(private val sourceType: Int, private val isFollow: Boolean) :
    BaseProviderMultiAdapter<Any>() {

    /**
     * Stays null until setCallback is called, so header taps do nothing before that.
     */
    private var callback: (() -> Unit)? = null

    init {
        addItemProvider(AttentionHeaderProvider())
        addItemProvider(ConcernVideoProvider())
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    /**
     * The row type depends only on the item's class, so anything that is not a
     * MultiTypeContentEntity, including the recommendation list, is sent to the header provider.
     */
    override fun getItemType(data: List<Any>, position: Int): Int {
        return if (data[position] is MultiTypeContentEntity) {
            TYPE_VIDEO
        } else {
            TYPE_FOOTHEELS
        }
    }

    /**
     * 头部关注推荐
     */
    inner class AttentionHeaderProvider : BaseItemProvider<Any>() {
        override val layoutId: Int
            get() = R.layout.layout_attention_fragment_head_layout

        override val itemViewType: Int
            get() = TYPE_FOOTHEELS

        override fun convert(helper: BaseViewHolder, item: Any) {
            // An item that is not a list collapses the row instead of binding.
            if (item !is List<*>) { // 有可能获取不到item的问题
                helper.itemView.visibility = View.GONE
                return
            }
            val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view_recommend_anchor)
            val contentLayout = helper.getView<View>(R.id.content_layout)
            val viewDecoration = helper.getView<View>(R.id.view_decoration)
            // The cast is unchecked; the list's elements are assumed to be AttentionEntity.
            val dataList = item as List<AttentionEntity>
            // An empty list hides the content and decoration, but the inner adapter below is still
            // built.
            if (dataList.isEmpty()) {
                contentLayout.visibility = View.GONE
                viewDecoration.visibility = View.GONE
            } else {
                contentLayout.visibility = View.VISIBLE
                viewDecoration.visibility = View.VISIBLE
            }
            // Each bind creates a new layout manager and inner adapter for the nested list.
            recyclerView.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(
                recyclerView.context, LinearLayoutManager.HORIZONTAL, false
            )
            recyclerView.layoutManager = layoutManager
            val recommendAttentionFootheelsAdapter =
                RecommendAttentionFootheelsAdapter(dataList, {
                    // The adapter is read when the click happens, so it is the one assigned just
                    // below.
                    val adapter = recyclerView.adapter!!
                    followUser(it, dataList, adapter)
                }, {
                    // 正在直播且权限为0或7时进入直播间，否则进入个人主页
                    if (it.living != null && it.living!!.status == 1) {
                        if (it.living!!.permission != 0 && it.living!!.permission != 7) {
                            UserDisplayHelper.openUserCenter(recyclerView.context, it.name)
                        } else {
                            LiveStudioManager.enterWatcherRoomFromContext(recyclerView.context, it.living!!.vid!!)
                        }
                    } else {
                        UserDisplayHelper.openUserCenter(recyclerView.context, it.name)
                    }
                })
            recyclerView.adapter = recommendAttentionFootheelsAdapter
            val header = helper.getView<TextView>(R.id.header_attention)
            // ClickDebounceListener wraps the tap so that rapid repeats are filtered before the
            // callback runs.
            header.setOnClickListener(ClickDebounceListener {
                callback?.invoke()
            })
        }

    }


    private fun followUser(model: AttentionEntity, dataList: List<AttentionEntity>, adapter: RecyclerView.Adapter<*>) {
        LotusApi.followByNames(model.name)
            .subscribe(object : ResponseObserver<DataEntity, Any?>() {
                override fun onSuccess(entity: DataEntity) {
                    // data being true means the follow succeeded; false shows the network retry
                    // message instead.
                    if (entity.data) {
                        ToastUtils.showWithIcon(EVBaseNetworkClient.getAppContext(), R.drawable.icon_tool_operate_success, R.string.msg_follow_success)
                        (dataList as? MutableList<AttentionEntity>)?.remove(model)
                        adapter.notifyDataSetChanged()
                    } else {
                        ToastUtil.showRes(EVBaseNetworkClient.getAppContext(), R.string.msg_network_bad_check_retry)
                    }
                }

                override fun onFail(response: FailResponse<Any?>?) {
                    // A failure without a message shows no toast.
                    response?.message?.let {
                        ToastUtil.showText(EVBaseNetworkClient.getAppContext(), it)
                    }
                }

                override fun onOtherError(e: Throwable) {
                    ToastUtil.showRes(EVBaseNetworkClient.getAppContext(), R.string.msg_network_bad_check_retry)
                }
            })
    }

    /**
     * 关注用户 及 热门 视频
     */
    inner class ConcernVideoProvider : BaseItemProvider<Any>() {

        override val layoutId: Int
            get() = R.layout.item_new_video_concern

        override val itemViewType: Int
            get() = TYPE_VIDEO

        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: Any) {
            // The same guard as the header: any other item type hides the row.
            if (item !is MultiTypeContentEntity) {
                helper.itemView.visibility = View.GONE
                return
            }
            val entity = item.content
            val userPhoto = helper.getView<MyUserPhoto>(R.id.my_user_photo)
            val nicknameTv = helper.getView<TextView>(R.id.username_tv)
            val locationTv = helper.getView<TextView>(R.id.location_tv)
            val itfScreenshotIv = helper.getView<ShapeableImageView>(R.id.itf_screenshot_iv)
            val titleTv = helper.getView<TextView>(R.id.title_tv)
            val livingStateTv = helper.getView<TextView>(R.id.itf_living_state_tv)
            val tv_solo_state = helper.getView<View>(R.id.tv_solo_state)
            val ivIsPay = helper.getView<View>(R.id.iv_is_pay)
            val llTime = helper.getView<View>(R.id.ll_time)
            val tvRecord = helper.getView<TextView>(R.id.title_tv_new)
            val tvPlay = helper.getView<View>(R.id.itf_play_icon_iv)
            val ivComment = helper.getView<View>(R.id.itf_comment_tv)

            ImageLoader.loadImage(itfScreenshotIv, entity.thumb, R.drawable.load_logo_icon_small)
            UserDisplayHelper.loadAvatar(
                context, entity.logourl, userPhoto
            )
            // The time row, pay icon and play icon start hidden on every bind, and the pay icon is
            // shown again only for live rows with permission 7.
            llTime.visibility = View.GONE
            // The formatted distance is put after the location with a leading space.
            val distance = " " + DistanceFormatter2.formatDistance(context, entity.distance)
            locationTv.text = entity.location + distance

            titleTv.text = entity.title
            nicknameTv.text = UserDisplayHelper.getRemarkOrDefault(context, entity.name, entity.nickname)
            ivIsPay.visibility = View.GONE
            tvPlay.visibility = View.GONE
            // Adding to an empty string turns the count into text, so setText never takes an
            // integer count as a resource id.
            tvRecord.text = "" + entity.watching_count

            ivComment.setOnClickListener {
                showShareDialog(entity)
            }

            // The live and solo states are set in both branches, so a recycled row never keeps the
            // previous item's state. The solo badge also needs the app's hasMiLiaoControl to be
            // true.
            if (entity.living == 1) {
                livingStateTv.setText(R.string.is_live)
                livingStateTv.visibility = View.VISIBLE
                if (entity.permission == 7) {
                    ivIsPay.visibility = View.VISIBLE
                }
                if (entity.isIs_solo_waiting && YZBApplication.getInstance().hasMiLiaoControl()) {
                    userPhoto.setSoloWaiting(true)
                    tv_solo_state.visibility = View.VISIBLE
                } else {
                    userPhoto.setSoloWaiting(false)
                    tv_solo_state.visibility = View.GONE
                }
            } else {
                livingStateTv.visibility = View.GONE
                userPhoto.setSoloWaiting(false)
                tv_solo_state.visibility = View.GONE
            }
            userPhoto.setIsVip(entity.vip)
            // If the avatar has no round image view, no click handler is set.
            userPhoto.roundImageView?.setOnClickListener {
                UserDisplayHelper.openUserCenter(context, entity.name)
            }
        }


    }

    private fun showShareDialog(model: VideoEntity) {
        // The adapter's context must be an Activity, or this cast throws.
        BottomSheetUtils.createBuilder(context as Activity).grid()
            .title(R.string.share)
            .listener { di, i ->
                val ss = ShareUtils.getShareTexts(
                    context,
                    13,
                    model.nickname,
                    model.title,
                    "",
                    ""
                )
                val shareUrl = model.share_url
                ShareUtils.downloadImage(model.thumb, object : ShareUtils.OnResByListener {
                    override fun onFile(file: File?) {
                        // If the thumbnail download gives no file, the cache directory path is
                        // passed instead.
                        val filePath = file?.absolutePath
                            ?: "${context.filesDir}${File.separator}${FileConstants.CACHE_DIR}"
                        val hashMap = BottomSheetUtils.buildShareUrl(shareUrl)
                        // The first two share texts, the share URL map and the image path are
                        // combined into one share payload.
                        val shareContent = ShareContent2(ss[0], ss[1], hashMap, filePath)
                        ShareUtils.share(context, i, shareContent, "video")
                    }
                })
            }.build().show()
    }


    /**
     * Rows whose tag is true have a player running. When such a row leaves the window, its
     * thumbnail and video icon are shown and the player is made invisible. A non-null tag must be
     * a Boolean, or the cast throws.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.itemView.tag != null) {
            val isShowVideo = holder.itemView.tag as Boolean
            //如果当前开启了视频播放就关闭视频播放
            if (isShowVideo) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_thumb).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_video).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<IjkVideoView>(R.id.ijk_player).visibility =
                    View.INVISIBLE
            }
        }
    }

    /**
     * These values must match the providers' itemViewType and the results of getItemType.
     */
    companion object {
        const val TYPE_FOOTHEELS = 1
        const val TYPE_VIDEO = 2
    }
}

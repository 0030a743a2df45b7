/*
 * Drives a RecyclerView whose list mixes two kinds of rows: a whole List of rank entries becomes a
 * horizontal strip of live rooms, and a VideoInfo becomes a video card. setData replaces all rows
 * and redraws them. getItemViewType picks the row kind from the item's runtime class,
 * onCreateViewHolder inflates the matching binding and onBindViewHolder hands the item to that
 * holder. Video cards fill their views from the item's fields and open a live room or a playback
 * on a debounced click, unless live mode is on.
 */
package com.qz.video.adapter.recycler

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.click.ClickDebounceListener
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.loadImageWithOptions
import com.lorvedor.sdk.viewlibrary.extension.setRoundedOutline
import com.brivatix.common.util.DensityUtils
import com.gartelor.tree.databinding.ItemLiveOrVideoNewBinding
import com.gartelor.tree.databinding.LayoutRankLiveContainerBinding
import com.talteren.network.bean.rank.RankLiveEntity
import com.talteren.network.response.VideoInfo
import com.qz.video.app.YZBApplication
import com.qz.video.manager.WrapContentLinearLayoutManager
import com.qz.video.utils.ChannelFlags
import com.qz.video.utils.ToastUtils
import com.rose.lily.R

class HotVideoMultiItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        private const val TYPE_RANK_LIVE_ROOM_LIST = 1
        private const val TYPE_VIDEO_LIVE = 2
    }

    /**
     * Holds VideoInfo objects and Lists of RankLiveEntity side by side; any other type makes
     * getItemViewType throw.
     */
    private val items: MutableList<Any> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the given entries into items and calls notifyDataSetChanged, so every visible row is
     * bound again; later changes to the caller's list do not reach the adapter.
     */
    fun setData(data: List<Any>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {

        // Any List counts as a rank strip, whatever its elements, and any VideoInfo as a video
        // card; e.g. [VideoInfo, listOf(entity), VideoInfo] yields types 2, 1, 2.
        return when(val item = items[position]) {
            is List<*> -> TYPE_RANK_LIVE_ROOM_LIST
            is VideoInfo -> TYPE_VIDEO_LIVE
            else -> {
                throw IllegalArgumentException(
                    "UnSupport item data ${item::class.java.simpleName}" +
                            " in HotVideoMultiItemAdapter"
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position]
        // The holder cast relies on getItemViewType having mapped the same item to the same holder
        // class.
        if (item is VideoInfo) {
            (holder as VideoLiveViewHolder).bind(item)
        } else if (item is List<*>) {
            (holder as RankLiveViewHolder).bindList(ArrayList<RankLiveEntity>().apply {
                // The cast to List<RankLiveEntity> is unchecked, so elements are not verified
                // here; the copy gives the inner adapter a list separate from the one stored in
                // items.
                addAll(item as List<RankLiveEntity>)
            })
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return  when (viewType) {
            TYPE_RANK_LIVE_ROOM_LIST -> {
                RankLiveViewHolder(
                    LayoutRankLiveContainerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TYPE_VIDEO_LIVE -> {
                VideoLiveViewHolder(
                    ItemLiveOrVideoNewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                super.createViewHolder(parent, viewType)
            }
        }
    }

    class RankLiveViewHolder(
        private val binding: LayoutRankLiveContainerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * One inner adapter and one horizontal layout manager are made per holder in init, so
         * rebinding only swaps the list through setNewInstance.
         */
        private val adapter = RankLiveAdapter()

        init {
            binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.recyclerView.adapter = adapter
        }

        fun bindList(list: MutableList<RankLiveEntity>) {
            adapter.setNewInstance(list)
        }
    }

    class VideoLiveViewHolder(private val binding: ItemLiveOrVideoNewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Shows a toast and opens nothing while the application reports live mode enabled.
         * Otherwise a living item opens the scrollable studio with source HOT and an orientation
         * flag of 1 for horizontal and 0 otherwise, and other items open playback. The context
         * must be an Activity and vid non-null, since both are forced.
         */
        private fun onItemClick(context: Context, item: VideoInfo, view: View) {

            if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isLiveModeEnabled()) {
                // SOLO_WAITING中的用户不允许看别人的直播间
                ToastUtils.showToast(
                    context,
                    R.string.solo_waiting_cant_watching
                )
            } else {
                if (item.isLiving) {
                    LiveStudioManager.openScrollableStudioWithSourceAndIndex(
                        context as Activity,
                        item.vid!!,
                        ScrollableLiveStudioAdapter.StudioType.LIVE,
                        LiveStudioManager.VideoSource.HOT,
                        null,
                        if (item.isHorizontal) {1} else {0}
                    )
                } else {
                    LiveStudioManager.openPlayback(
                        context as Activity,
                        item.vid!!
                    )
                }
            }
        }

        /**
         * Fills the card in the same order every time, resetting the red-pack view first because
         * the holder may be reused for another item.
         */
        fun bind(item: VideoInfo) {

            val context = binding.root.context

            binding.hasPopularRedPack.visibility = View.GONE

            // 1. 封面也是有两套的
            val coverUrl = item.thumb
            // A null thumb loads nothing; otherwise corners are rounded by 4dp and the channel
            // flag picks the default drawable passed as both fallbacks.
            if (coverUrl != null) {
                val defaultUrl = if (ChannelFlags.isAlternateChannel()) {
                    R.mipmap.ys_default_profile
                } else {
                    R.mipmap.zj_head_n_img
                }
                binding.ivVideoThumb.apply {
                    setRoundedOutline(
                        context.let { DensityUtils.dpToPx(it, 4F) },
                        Orientation.ALL
                    )
                    loadImageWithOptions(coverUrl, defaultUrl, defaultUrl)
                }

            }

            binding.tvVideoTitle.text = item.title

            // 2. 隐藏第二行标题
            binding.tvVideoTitle2.visibility = View.GONE

            // 3. 回放和直播的看多人次要显示
            binding.tvVideoWatchCount.text = item.watchCount.toString()

            // 4. 截断字符串
            var nickName = item.nickName ?: ""
            // Names of 10 or more characters keep 9 of them plus "..."; e.g. "abcdefghij" becomes
            // "abcdefghi...".
            if (!TextUtils.isEmpty(nickName)) {
                if (nickName.length >= 10) {
                    nickName = nickName.substring(0, 9) + "..."
                }
            }

            if (item.isPk) {
                binding.icIsPk.visibility = View.VISIBLE
            } else {
                binding.icIsPk.visibility = View.GONE
            }

            binding.tvAnchorName.text = nickName
            binding.llTagLive.visibility = View.VISIBLE
            binding.tvVideoWatchCount.visibility = View.VISIBLE
            // The pay marker follows permission 7 in both branches; only a living item can show
            // the red-pack view, when rpEtime is above zero.
            if (item.isLiving) {
                binding.hasPopularRedPack.isVisible = item.rpEtime > 0
                binding.ivTagLive.text = context.resources.getString(R.string.live)

                // 5. 收费标识
                if (item.permission == 7) {
                    binding.ivLivePay.visibility = View.VISIBLE
                } else {
                    binding.ivLivePay.visibility = View.GONE
                }
            } else {
                binding.ivTagLive.text = context.resources.getString(R.string.playback)

                // 5. 收费标识
                if (item.permission == 7) {
                    binding.ivLivePay.visibility = View.VISIBLE
                } else {
                    binding.ivLivePay.visibility = View.GONE
                }
            }
            if (item.isSoloWaiting && YZBApplication.getInstance().hasMiLiaoControl()) {
                binding.ivPrivateChat.visibility = View.VISIBLE
            } else {
                binding.ivPrivateChat.visibility = View.GONE
            }

            // Type 0 hides the tag; 2 and 3 choose their backgrounds and other values the custom
            // one, and the tag stays hidden unless recommendName is non-empty.
            if (item.recommendType == 0) {
                binding.tvCustom.visibility = View.GONE
            } else {
                if (2 == item.recommendType) {
                    binding.tvCustom.setBackgroundResource(R.drawable.icon_tag_hot)
                } else if (3 == item.recommendType) {
                    binding.tvCustom.setBackgroundResource(R.drawable.icon_tag_recommand)
                } else {
                    binding.tvCustom.setBackgroundResource(R.drawable.icon_tag_custom)
                }

                if (!TextUtils.isEmpty(item.recommendName)) {
                    binding.tvCustom.let {
                        it.visibility = View.VISIBLE
                        it.text = item.recommendName
                    }
                } else {
                    binding.tvCustom.visibility = View.GONE
                }
            }

            // A new debounced listener replaces the old one on each bind, so clicks always act on
            // the item last bound.
            binding.root.setOnClickListener(ClickDebounceListener { view ->
                onItemClick(context, item, view)
            })
        }
    }
}

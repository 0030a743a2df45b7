/*
 * Shows a feed of followed content in a RecyclerView and plays muted inline video for the first
 * fully visible item. Refresh and load-more gestures set isRefreshing and ask the view model for
 * data, and the observer either rebuilds or extends dataList before notifying the adapter. When
 * scrolling stops, playVideoAt releases the previously bound player and binds the player, thumb
 * and cover views found inside the newly chosen item view. videoPlayer, thumbImage, coverImage and
 * playingPosition are shared by the lifecycle callbacks, the scroll listener and the EventBus
 * handlers, which pause, resume or update items in place.
 */
package com.qz.video.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.click.ClickDebounceListener
import com.gartelor.tree.databinding.LayoutFragmentAttentionBinding
import com.talteren.bridge.livedata.LiveDataBusX
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager
import com.qz.video.adapter.FollowTrendsMultiItemAdapter
import com.qz.video.bean.FindEntity
import com.qz.video.bean.MultiTypeContentEntity
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.livedata.viewmodel.attention.AttentionFragmentViewModel
import com.qz.video.livedata.viewmodel.attention.AttentionDataWrapper
import com.qz.video.mvp.event.ToastEvent
import com.qz.video.mvp.event.DynamicUpdateEvent
import com.qz.video.view_new.MoreRecommendFriendType
import com.qz.video.view_new.media2.IjkVideoView
import com.rose.lily.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tv.danmaku.ijk.media.player.IMediaPlayer

class AttentionFragment : Fragment() {

    private lateinit var viewBinding: LayoutFragmentAttentionBinding
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var attentionViewModel: AttentionFragmentViewModel
    /**
     * Player view inside the item currently bound for playback; null when none is bound, and reset
     * in onPause and before each new binding.
     */
    private var videoPlayer: IjkVideoView? = null
    /**
     * Thumb and cover of that same item stay visible while its player is hidden, and are hidden
     * once playback is prepared.
     */
    private var thumbImage: ImageView? = null
    private var coverImage: ImageView? = null
    /**
     * Adapter index last chosen by playVideoAt, starting at 0; it is kept across onPause, so a
     * later call for the same index with no bound player rebinds rather than returning early.
     */
    private var playingPosition = 0
    /**
     * True while the pending request is a refresh, so the observer clears the list first; it
     * starts true because the first load comes from autoRefresh.
     */
    private var isRefreshing = true
    private val handler = Handler()
    /**
     * Handed to the adapter in onViewCreated; the observer mutates it and then calls
     * notifyDataSetChanged.
     */
    private val dataList = mutableListOf<Any>()
    private val adapter = FollowTrendsMultiItemAdapter(2, true).apply {
        this.setCallback {
            viewBinding.layoutMoreRecommendFriendContainer.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewBinding = LayoutFragmentAttentionBinding.inflate(inflater, container, false)

        // Kept in a field because the scroll listener and playVideoAt query it for visible
        // positions and item views.
        layoutManager = WrapContentLinearLayoutManager(context)
        attentionViewModel = ViewModelProvider(this)[AttentionFragmentViewModel::class.java]

        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, which is guarded by isRegistered so a
        // recreated view does not register this instance twice.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(eventBusMessage: EventBusMessage) {
        // Code 50 triggers a refresh, codes 40, 39 and 42 stop playback, and code 41 restarts the
        // item at playingPosition, but only while the fragment is visible to the user.
        if (eventBusMessage.what == 50) {
            viewBinding.smartRefreshLayout.autoRefresh()
        } else if (eventBusMessage.what == 40 || eventBusMessage.what == 39 || eventBusMessage.what == 42) {
            videoPlayer?.apply {
                pause()
                stopPlayback()
            }
        } else if (eventBusMessage.what == 41) {
            // Nothing resumes when playingPosition lies outside adapter.data.
            val item = adapter.data.getOrNull(playingPosition)
            if (userVisibleHint) {
                if (item is FindEntity && !item.video.isNullOrEmpty()) {
                    // Resuming reloads the path from the start and only acts on a player that is
                    // still bound.
                    videoPlayer?.let { videoPlayer: IjkVideoView ->
                        videoPlayer.setVideoPath(item.video)
                        videoPlayer.start()
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The player is stopped and dropped and the item's static images are restored, so the next
        // playVideoAt has to bind the views again.
        videoPlayer?.apply {
            pause()
            stopPlayback()
            visibility = View.GONE
        }

        videoPlayer = null

        coverImage?.visibility = View.VISIBLE
        coverImage = null

        thumbImage?.visibility = View.VISIBLE
        thumbImage = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        viewBinding.layoutMoreRecommendFriendContainer.apply {
            this.bind(this@AttentionFragment,
                viewLifecycleOwner,
                MoreRecommendFriendType.ATTENTION)

            // Reloading hides the recommendation container and runs a full refresh.
            setReloadDataCallback {
                viewBinding.layoutMoreRecommendFriendContainer.visibility = View.GONE
                viewBinding.smartRefreshLayout.autoRefresh()
            }
        }

        adapter.setNewInstance(dataList)

        viewBinding.recyclerView.apply {
            this.layoutManager = this@AttentionFragment.layoutManager
            this.adapter = this@AttentionFragment.adapter
            this.setHasFixedSize(true)
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    when (newState) {
                        // Dragging only pauses; the item is chosen again once scrolling settles.
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            videoPlayer?.pause()
                        }

                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // This can be -1 when no item is fully visible, and playVideoAt
                            // ignores that value.
                            val firstCompletelyVisibleItemPosition = this@AttentionFragment.layoutManager.findFirstCompletelyVisibleItemPosition()
                            playVideoAt(firstCompletelyVisibleItemPosition)
                        }

                        else -> {}
                    }
                }
            })
        }

        viewBinding.smartRefreshLayout.apply {
            this.setOnRefreshListener {
                this@AttentionFragment.isRefreshing = true
                attentionViewModel.refresh()
                // A refresh also reloads the recommendation container; load-more does not.
                viewBinding.layoutMoreRecommendFriendContainer.refreshData()
            }
            this.setOnLoadMoreListener {
                this@AttentionFragment.isRefreshing = false
                attentionViewModel.loadMore()
            }

            // Load-more stays off until the observer enables it from data.hasMore, and autoRefresh
            // starts the first load through the refresh listener above.
            this.setEnableLoadMore(false)
            this.setEnableAutoLoadMore(true)
            this.autoRefresh()
        }

        viewBinding.tvViewAllUserDynamics.setOnClickListener(ClickDebounceListener {
            LiveDataBusX.getInstance().with("key_show_main_page", Any::class.java)
                .postValue(Any())
        })

        observeViewModel()

        // Only MultiTypeContentEntity items open a room, and a missing content or vid is passed on
        // as an empty string.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item is MultiTypeContentEntity) {
                LiveStudioManager.enterWatcherRoomFromContext(requireActivity(),
                    item.content?.vid ?: "")
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When the fragment becomes visible, the item at playingPosition is resumed if a player is
        // bound and the item has a video. Otherwise playVideoAt(0) is tried only when
        // playingPosition is 0, which passes the same-position check because no player is bound.
        // When the fragment is hidden, playback stops but the references are kept.
        if (isVisibleToUser && adapter.data.isNotEmpty()) {
            val item = adapter.data.getOrNull(playingPosition)
            if (adapter.data.size > playingPosition && item is FindEntity && !item.video.isNullOrEmpty()) {
                videoPlayer?.let { videoPlayer: IjkVideoView ->
                    videoPlayer.setVideoPath(item.video)
                    videoPlayer.start()
                }
            } else {
                if (playingPosition == 0) {
                    playVideoAt(0)
                }
            }
        } else {
            videoPlayer?.apply {
                pause()
                stopPlayback()
            }
        }
    }

    private fun playVideoAt(position: Int) {
        // For example, if playback is at 0 and scrolling settles at 3: playingPosition becomes 3,
        // player 0 is released and hidden with its images shown, and then item 3's views are bound
        // and started. playingPosition is updated before the item view lookup, so an item that is
        // not laid out still moves it.
        if (position == -1) {
            return
        }

        if (adapter.data.isNotEmpty() && position < adapter.data.size) {
            // A bound player at the same position is resumed if paused, and the call then returns
            // either way.
            if (position == playingPosition) {
                videoPlayer?.let {
                    if (it.isPlaying) {
                        return
                    } else {
                        it.start()
                        return
                    }
                }
            }

            playingPosition = position
            val holder = layoutManager.findViewByPosition(position) ?: return

            videoPlayer?.apply {
                pause()
                stopPlayback()
                release(true)
                visibility = View.INVISIBLE
                setOnCompletionListener(null)
                coverImage?.visibility = View.VISIBLE
                thumbImage?.visibility = View.VISIBLE
            }
            videoPlayer = null

            val findEntity = adapter.data[position]
            // When the fragment is hidden, or the item is not a FindEntity or has no video, no
            // player stays bound.
            if (!userVisibleHint || findEntity !is FindEntity) {
                return
            }

            val videoUrl = findEntity.video
            if (videoUrl.isNullOrEmpty()) {
                return
            }

            // The views are looked up by id inside the item's own view, so they belong to the
            // adapter row at this position.
            videoPlayer = holder.findViewById(R.id.ijk_player)
            thumbImage = holder.findViewById(R.id.iv_thumb)
            coverImage = holder.findViewById<ImageView>(R.id.iv_video)

            this.videoPlayer?.apply {
                // Any earlier state this recycled view holds is cleared before the new path is
                // set.
                stopPlayback()
                release(true)
                setVideoPath(videoUrl)
                start()

                // Prepared playback is muted, and its views are swapped 200 ms later.
                this.setOnPreparedListener { mp ->
                    onPlayerPrepared(this@AttentionFragment, mp)
                }

                // Completion restarts the same URL, so the clip loops.
                this.setOnCompletionListener {
                    replayVideo(findEntity, this, it)
                }

                // The error path removes the completion listener so a failed clip is not
                // restarted.
                this.setOnErrorListener { mp, what, extra ->
                    onPlayerError(this@AttentionFragment, mp, what, extra)
                }

            }

        }
    }

    private fun observeViewModel() {
        attentionViewModel.wrapperLiveData.observe(viewLifecycleOwner) { data: AttentionDataWrapper ->
            viewBinding.smartRefreshLayout.finishRefresh()
            viewBinding.smartRefreshLayout.finishLoadMore()

            viewBinding.smartRefreshLayout.setEnableLoadMore(data.hasMore)
            if (isRefreshing) {
                dataList.clear()
            }

            //用户动态置顶，添加到列表头部
            data.entityArray?.let {
                // it.list is added as a single element, not as its contents.
                dataList.add(it.list)
            }

            data.items?.let {
                dataList.addAll(it)
            }
            adapter.notifyDataSetChanged()

            // The empty layout depends only on data.items during a refresh; an added entityArray
            // entry does not hide it, and a load-more always hides it.
            if (isRefreshing && data.items
                    .isNullOrEmpty()
            ) {
                viewBinding.layoutEmpty.visibility = View.VISIBLE
            } else {
                viewBinding.layoutEmpty.visibility = View.GONE
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: DynamicUpdateEvent) {
        var hasEqualData = false
        // The position only gates the update: every FindEntity with a matching tid is changed, and
        // the adapter is notified only when at least one matched.
        if (adapter.data.size > event.position && adapter.data[event.position] != null) {
            val dataList = adapter.data as List<Any>
            dataList.forEach {
                run {
                    if (it is FindEntity) {
                        if (it.tid == event.tid) {
                            hasEqualData = true
                            it.isLiked = event.liked
                            it.likes = event.likes
                            it.replies = event.replies
                        }
                    }
                }
            }
            if (hasEqualData) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: ToastEvent) {
        var hasEqualData = false
        val dataList = adapter.data as List<Any>
        dataList.forEach {
            run {
                if (it is FindEntity) {
                    // Items are matched by comparing the user name with event.message, and every
                    // match gets isFollowed set to event.show.
                    if (event.message == it.userInfo.name) {
                        hasEqualData = true
                        it.userInfo.isFollowed = event.show
                    }
                }
            }
        }
        if (hasEqualData) {
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        private fun onPlayerPrepared(context: AttentionFragment, player: IMediaPlayer) {
            player.setAudioStreamType(-1)
            player.setVolume(0f, 0f)
            // showVideoView acts on whichever views are bound when the delay ends.
            context.handler.postDelayed({
                context.showVideoView()
            }, 200)
        }

        private fun onPlayerError(
            context: AttentionFragment,
            mp: IMediaPlayer,
            what: Int,
            extra: Int
        ): Boolean {
            context.videoPlayer?.setOnCompletionListener(null)
            return false
        }

        private fun replayVideo(findEntity: FindEntity, videoPlayer: IjkVideoView, mp: IMediaPlayer) {
            val videoUrl = findEntity.video
            if (!videoUrl.isNullOrEmpty()) {
                videoPlayer.setVideoPath(findEntity.video)
                videoPlayer.start()
            }
        }

        private fun AttentionFragment.showVideoView() {
            videoPlayer?.visibility = View.VISIBLE
            thumbImage?.visibility = View.GONE
            coverImage?.visibility = View.GONE
        }
    }
}

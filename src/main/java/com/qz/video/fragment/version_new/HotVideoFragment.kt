/*
 * Shows hot videos as a two-column grid, with a header holding a separate grid of up to four lead
 * videos and a horizontal rank strip. onViewCreated asks HomeHotViewModel for the first page and
 * the rank list, then observes both, and links pull-to-refresh and load-more back to the view
 * model. A fresh page fills the header with its first four items and the main grid with the rest,
 * while load-more pages go to the end of the main grid. A polling callback drops listed vids from
 * both grids, moves main-grid items up to refill the header to four, and refreshes once eight or
 * fewer are left. Each rank update starts a single timer that later clears the rank tags.
 */
package com.qz.video.fragment.version_new

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.model.VideoVidViewModel
import com.qz.video.view.EmptyView
import com.brivatix.common.util.DelaySchedulerUtil
import com.brivatix.common.util.ToastUtil
import com.gartelor.tree.databinding.LayoutHotVideoHeadBinding
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.response.VideoInfo
import com.qz.video.adapter.recycler.HotVideoAdapter
import com.qz.video.adapter.recycler.RankLiveAdapter
import com.qz.video.app.YZBApplication
import com.qz.video.livedata.viewmodel.HomeHotViewModel
import com.rose.lily.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class HotVideoFragment : Fragment() {

    private var refreshLayout: RefreshLayout? = null
    private var emptyView: EmptyView? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Holds the main grid and also carries the inflated head layout as its header view.
     */
    private val videoAdapter = HotVideoAdapter()
    /**
     * Holds only the lead videos shown inside the header, at most four after a fresh page or a
     * polling top-up.
     */
    private val headVideoAdapter = HotVideoAdapter()
    private val rankAdapter = RankLiveAdapter()
    private val homeHotViewModel by lazy {
        ViewModelProvider(this)[HomeHotViewModel::class.java]
    }
    private val videoVidViewModel by lazy {
        ViewModelProvider(this)[VideoVidViewModel::class.java]
    }
    private lateinit var headBinding: LayoutHotVideoHeadBinding
    private var rankTaskDisposable: Disposable? = null
    private val dataList = ArrayList<Any>()
    /**
     * Compared by reference, not by equality, so only the exact object delivered last counts as a
     * redelivery.
     */
    private var lastPagingInfo: Any? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun observeData() {
        // 主视频流
        homeHotViewModel.videoPageLiveData().observe(viewLifecycleOwner){ pagingInfo ->
            refreshLayout?.finishLoadMore()
            refreshLayout?.finishRefresh()
            // A page already shown is delivered again to a recreated view; the adapters still hold it.
            val isRedelivery = pagingInfo === lastPagingInfo
            lastPagingInfo = pagingInfo

            // Only a first page that is new clears both adapters; a load-more page keeps what is
            // shown and only appends.
            if (!pagingInfo.isLoadMore && !isRedelivery) {
                videoAdapter.clear()
                headVideoAdapter.clear()

                val size = pagingInfo.list?.size ?: 0
                // With 10 items the header gets items 0 to 3; with 2 items it gets both and the
                // main grid gets none.
                val headVideos =  pagingInfo.list?.subList(0,
                    if(size >= 4) {
                        4
                    }else{
                        size
                    }
                )?: mutableListOf()
                headVideoAdapter.addData(headVideos)
                // Every element equal to a header item is removed, so a later duplicate of a lead
                // video stays out of the main grid too.
                pagingInfo.list?.removeAll(headVideos.toSet())
            }

            // On a first page the list was already trimmed of its header items above, so each
            // video lands in only one grid.
            if (!isRedelivery) pagingInfo.list?.let { videos ->
                videoAdapter.addData(videos)
            }

            // The empty view appears only when both grids are empty, so a page that fits entirely
            // in the header still shows the list.
            val isEmpty = videoAdapter.data.isEmpty() && headVideoAdapter.data.isEmpty()
            emptyView?.visibility = if(isEmpty) View.VISIBLE else View.GONE
            recyclerView?.visibility = if(isEmpty) View.GONE else View.VISIBLE
            // A next value of -1 marks the last page and turns off further load-more.
            if(pagingInfo.next == -1) refreshLayout?.finishLoadMoreWithNoMoreData()
        }

        // 热播排行榜
        homeHotViewModel.rankLiveData().observe(viewLifecycleOwner){ state ->
            rankAdapter.clear()
            state?.rankList?.let { list -> rankAdapter.addData(list) }
            // The rank timer is restarted after every emission, though it returns early when the
            // strip is empty.
            if(rankAdapter.data.size != 0) {
                headBinding.rankLayout.root.visibility = View.VISIBLE
            } else {
                headBinding.rankLayout.root.visibility = View.GONE
            }

            // 启动自动刷新排行榜
            startIntervalRankLiveTask()
        }
    }


    companion object {

        @JvmStatic
        fun newInstance(): HotVideoFragment {
            return HotVideoFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout must provide empty_view, recycler_view and smart_refresh_layout,
        // which onViewCreated looks up.
        return inflater.inflate(R.layout.layout_refresh_with_status_hint_layout, container, false)
    }

    override fun onDestroy() {
        // The rank timer is disposed only here, when the fragment is destroyed, not when its view
        // is destroyed.
        super.onDestroy()
        // 销毁时取消排行榜刷新
        rankTaskDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests go out before the observers are registered; LiveData still hands the latest
        // value to an observer once it becomes active.
        homeHotViewModel.refresh()
        homeHotViewModel.loadRankList()
        observeData()

        emptyView = view.findViewById(R.id.empty_view)
        recyclerView = view.findViewById(R.id.recycler_view)
        refreshLayout = view.findViewById(R.id.smart_refresh_layout)

        recyclerView?.let {
            it.layoutManager = GridLayoutManager(it.context, 2)
            it.adapter = videoAdapter
        }

        refreshLayout?.let {
            it.setEnableRefresh(true)
            it.setEnableAutoLoadMore(true)
            it.setOnRefreshListener { homeHotViewModel.refresh() }
            it.setOnLoadMoreListener { homeHotViewModel.loadMore() }
        }

        headBinding = LayoutHotVideoHeadBinding.inflate(layoutInflater)
        // The adapter is a field that outlives the view, so the previous view's header is removed
        // before a newly inflated one is attached.
        videoAdapter.removeAllHeaderView()
        videoAdapter.addHeaderView(headBinding.root)
        headBinding.recyclerView.layoutManager = GridLayoutManager(context,2)
        headBinding.recyclerView.adapter = headVideoAdapter
        headBinding.rankLayout.recyclerView.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.HORIZONTAL, false)
        headBinding.rankLayout.recyclerView.adapter = rankAdapter

        // Clicks are blocked while live mode is on; otherwise a living video opens the scrollable
        // studio with index 1 for horizontal and 0 otherwise, and any other video opens playback.
        // A null vid throws here.
        videoAdapter.setOnItemClickListener { _, v, position ->
            if(YZBApplication.getInstance() != null && YZBApplication.getInstance().isLiveModeEnabled) {
                ToastUtil.show(v.context, R.string.solo_waiting_cant_watching)
                return@setOnItemClickListener
            }

            val video = videoAdapter.getItem(position)
            if(video.isLiving()) {
                LiveStudioManager.openScrollableStudioWithSourceAndIndex(v.context as Activity,video.vid!!
                    , ScrollableLiveStudioAdapter.StudioType.LIVE
                    , LiveStudioManager.VideoSource.HOT, null,
                    if(video.isHorizontal()) 1 else 0
                )
            } else {
                LiveStudioManager.openPlayback(v.context as Activity, video.vid!!)
            }
        }
        // Same click handling as the main grid, but reads from the header adapter.
        headVideoAdapter.setOnItemClickListener { _, v, position ->
            if(YZBApplication.getInstance() != null && YZBApplication.getInstance().isLiveModeEnabled) {
                ToastUtil.show(v.context, R.string.solo_waiting_cant_watching)
                return@setOnItemClickListener
            }

            val video = headVideoAdapter.getItem(position)
            if(video.isLiving()) {
                LiveStudioManager.openScrollableStudioWithSourceAndIndex(v.context as Activity,video.vid!!
                    , ScrollableLiveStudioAdapter.StudioType.LIVE
                    , LiveStudioManager.VideoSource.HOT, null,
                    if(video.isHorizontal()) 1 else 0
                )
            } else {
                LiveStudioManager.openPlayback(v.context as Activity, video.vid!!)
            }
        }

        // These buffers are reused across polls and cleared at the start of each pass.
        val buf = arrayListOf<VideoInfo>()
        val bufHead = arrayListOf<VideoInfo>()
        // Matching videos are gathered first and removed afterwards, because removing from the
        // adapter's data while forEach walks it would break the iteration.
        videoVidViewModel.startPolling(recyclerView) {
            try {
                buf.clear()
                videoAdapter.data.forEach { video ->
                    if(it.contains(video.vid)) {
                        buf.add(video)
                    }
                }
                for(i in buf) {
                    videoAdapter.remove(i)
                }
                // Once the main grid falls to eight items or fewer, a new first page is requested,
                // which rebuilds both grids.
                if(videoAdapter.data.size <= 8) {
                    homeHotViewModel.refresh()
                }

                bufHead.clear()
                headVideoAdapter.data.forEach { video ->
                    if(it.contains(video.vid)) {
                        bufHead.add(video)
                    }
                }
                for(i in bufHead) {
                    headVideoAdapter.remove(i)
                }

                val size1 = headVideoAdapter.data.size
                val size2 = videoAdapter.data.size
                // Each case takes 4 minus the header size from the main grid, capped at what it
                // holds; with one lead video left and 5 in the grid, 3 move up, leaving 4 and 2.
                if(size1 < 4) {
                    val insertVideo = mutableListOf<VideoInfo>()
                    when(size1) {
                        0 -> {
                            insertVideo.addAll(videoAdapter.data.subList(0,
                                if(size2 >= 4) 4 else size2))
                        }
                        1 -> {
                            insertVideo.addAll(videoAdapter.data.subList(0,
                                if(size2 >= 3) 3 else size2))
                        }
                        2 -> {
                            insertVideo.addAll(videoAdapter.data.subList(0,
                                if(size2 >= 2) 2 else size2))
                        }
                        3 -> {
                            if(size2 >= 1) {
                                insertVideo.addAll(videoAdapter.data.subList(0,
                                    1))
                            }
                        }
                    }
                    headVideoAdapter.addData(insertVideo)
                    // The moved videos are removed from the main grid after they are added to the
                    // header, so none is shown twice.
                    insertVideo.forEach { video ->
                        videoAdapter.remove(video)
                    }

                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Any new vid value from the polling view model triggers a full refresh.
        videoVidViewModel.vid.observe(viewLifecycleOwner){
            homeHotViewModel.refresh()
        }
        // Timestamps posted on the bus under this key are passed to the view model while the view
        // is alive.
        LiveDataBusX.getInstance()
            .with("key_update_refresh_timestamp", Long::class.java)
            .observe(viewLifecycleOwner) { timestamp: Long ->
                homeHotViewModel.updateRefreshTimestamp(timestamp)
            }
    }

    // 排行榜
    private fun startIntervalRankLiveTask() {
        // Without rank items no timer is started, and any timer already pending keeps running.
        if(rankAdapter.data.isEmpty()) {
            return
        }

        // Disposing the previous subscription keeps at most one pending timer.
        rankTaskDisposable?.dispose()
        // The timer runs once; onNext is ignored, and on completion every rank item gets an empty
        // tagDesc and a tagType of -1 before the strip is redrawn.
        rankTaskDisposable = DelaySchedulerUtil.timer(5L).subscribeBy (
            onError = { it.printStackTrace() } ,onNext = {}, onComplete = {
                // 刷新当前列表
                for(i in rankAdapter.data) {
                    i.tagDesc = ""
                    i.tagType = -1
                }
                rankAdapter.notifyDataSetChanged()
            }
        )
    }
}

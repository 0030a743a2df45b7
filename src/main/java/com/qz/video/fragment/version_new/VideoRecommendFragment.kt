/*
 * Shows a two-column grid of recommended videos from RecommendViewModel, with pull-to-refresh and
 * load-more. onViewCreated starts the first refresh, registers the observers and wires the grid
 * and refresh layout. The page observer rebuilds dataList, which was handed to the adapter, and
 * then notifies the adapter. Banner and topic updates only replace cached lists that are read on
 * the next non-load-more page. onStop and onStart together refresh the page after a long absence,
 * and the first delivered page may trigger a one-time guide.
 */
package com.qz.video.fragment.version_new

import android.annotation.SuppressLint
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
import com.qz.video.view.EmptyView
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.response.BannerInfoEntity
import com.talteren.network.response.TopicEntity
import com.qz.video.adapter.recycler.BannerListHolder
import com.qz.video.adapter.recycler.HomeVideoListAdapter
import com.qz.video.adapter.recycler.ItemEntityType
import com.qz.video.adapter.recycler.TopicListHolder
import com.qz.video.adapter.recycler.VideoType
import com.qz.video.livedata.viewmodel.RecommendViewModel
import com.qz.video.manager.WrapContentGridLayoutManager
import com.qz.video.utils.ChannelUtils
import com.qz.video.view.NestedScrollableHost
import com.rose.lily.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.chat.invite.AppPreferences

class VideoRecommendFragment : Fragment() {

    /**
     * Built lazily on first use, when the adapter is assigned in onViewCreated.
     */
    private val mAdapter: HomeVideoListAdapter by lazy {
        HomeVideoListAdapter(VideoType.LIVING, LiveStudioManager.VideoSource.RECOMMEND, parentFragmentManager)
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so it lives as long as the fragment's
     * ViewModelStore.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this)[RecommendViewModel::class.java]
    }

    private var refreshLayout: RefreshLayout? = null
    private var emptyView: EmptyView? = null
    private var recyclerView: RecyclerView? = null

    private var hasShownGuide = false
    private var lastStopTime: Long = System.currentTimeMillis()
    /**
     * Holds video items mixed with BannerListHolder and TopicListHolder rows, hence the Any
     * element type.
     */
    private val dataList: MutableList<Any> = ArrayList()
    var topicList = ArrayList<TopicEntity>()
    var bannerList= ArrayList<BannerInfoEntity>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_refresh_with_status_hint_layout, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Reload when coming back after more than three minutes
        if (System.currentTimeMillis() - lastStopTime > 180 * 1000) {
            // 180 * 1000 ms is 180000 ms, so stopping at t and starting again at t + 200000 ms
            // reloads the page.
            mViewModel?.refresh()
        }
    }

    override fun onStop() {
        super.onStop()
        // Read by onStart to measure how long the fragment was stopped.
        lastStopTime = System.currentTimeMillis()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Refreshing before observing still works because LiveData delivers its latest value to an
        // observer added later.
        mViewModel.refresh()
        observeViewModel()

        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        emptyView = view.findViewById<EmptyView?>(R.id.empty_view)
        recyclerView?.apply {
            setHasFixedSize(true)
            adapter = this@VideoRecommendFragment.mAdapter.apply {
                setNewInstance(dataList)
            }
            // Two spans per row: banner and category rows take both spans (full width), and every
            // other item takes one span (half width).
            layoutManager = WrapContentGridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val type = this@VideoRecommendFragment.mAdapter.getItemViewType(position)
                        return if (type == ItemEntityType.BANNER_LIST.type || type == ItemEntityType.CATEGORY.type) {
                            2
                        } else {
                            1
                        }
                    }
                }
            }
        }

        // The listeners only ask the ViewModel for data; the page observer ends both the refresh
        // and load-more animations.
        refreshLayout = view.findViewById<View>(R.id.smart_refresh_layout) as RefreshLayout?
        refreshLayout?.apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setOnRefreshListener {
                this@VideoRecommendFragment.mViewModel?.refresh()
            }
            setOnLoadMoreListener {
                this@VideoRecommendFragment.mViewModel?.loadMore()
            }
        }
        mAdapter.removeAllHeaderView()
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        mViewModel.pageLiveData.observe(viewLifecycleOwner) { pageBean ->
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()

            // A refresh replaces the list, while load-more appends to it.
            if (!pageBean.isLoadMore) {
                dataList.clear()
            }

            if (pageBean.isLoadMore) {
                pageBean.list?.let { dataList.addAll(it) }
            } else {
                // The first four items go above the banner and topic rows, the rest follow them
                val popular = pageBean.list ?: emptyList()
                val category = mutableListOf<Any>()
                if (popular.size > 4) {
                    category.addAll(popular.subList(0, 4))
                } else {
                    category.addAll(popular)
                }
                // Example: 10 items give 4 in category and the last 6 as remaining; 3 items give
                // all 3 in category and takeLast(0), which is empty.
                val remaining = popular.takeLast(popular.size - category.size)
                dataList.addAll(category)
                if (!pageBean.isLoadMore) {
                    // Uses whatever banners and topics are cached at this moment; topics with id 0
                    // are left out.
                    dataList.add(BannerListHolder(bannerList))
                    dataList.add(TopicListHolder(topicList.filter { it.id != 0L }))
                }
                if (remaining.isNotEmpty()) {
                    dataList.addAll(remaining)
                }
            }

            emptyView?.visibility = if (dataList.isEmpty()) View.VISIBLE else View.GONE
            recyclerView?.visibility = if (dataList.isEmpty()) View.GONE else View.VISIBLE
            // next == -1 marks the last page, so further load-more is turned off.
            if (pageBean?.next == -1) {
                refreshLayout?.finishLoadMoreWithNoMoreData()
            }
            mAdapter.notifyDataSetChanged()

            // Checked on each page only until the guide flag becomes true.
            if (!hasShownGuide) {
                showGuideIfNeeded()
            }
        }

        // These observers do not notify the adapter, so new banners or topics appear only when the
        // next refresh rebuilds dataList.
        mViewModel.bannerLiveData?.observe(viewLifecycleOwner) {
            replaceBanners(it)
        }
        mViewModel.topicLiveData?.observe(viewLifecycleOwner) {
            replaceTopics(it)
        }
    }

    private fun replaceBanners(bannerList: List<BannerInfoEntity>) {
        try {
            this.bannerList.clear()
            this.bannerList.addAll(bannerList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun replaceTopics(topics: List<TopicEntity>) {
        topicList.clear()
        topicList.addAll(topics)
    }

    private fun showGuideIfNeeded() {
        // The flag comes from a persisted preference and defaults to false when it is absent.
        hasShownGuide = AppPreferences.getInstance(requireContext())
            .getBoolean("key_has_show_guide", false)
        // isTapTap is true for any channel other than "onelive", so the guide can only show on
        // that channel.
        val isTapTap = ChannelUtils.getChannel(requireContext()) != "onelive"
        if (!hasShownGuide && !isTapTap) {
            // Set in memory at once, so later pages do not post the guide again.
            hasShownGuide = true
            // Posting defers the lookup until the grid has laid out its rows.
            recyclerView?.post {
                showGuideView()
            }

        }
    }

    private fun showGuideView() {
        val layoutManager = recyclerView!!.layoutManager!! as LinearLayoutManager
        val childCount = layoutManager.childCount
        // Requires at least six attached children; when four or more videos lead the list, adapter
        // position 5 holds the topic row after the banner at position 4.
        if (childCount >= 6) {
            val viewAt = layoutManager.findViewByPosition(5)!!
            if (viewAt is NestedScrollableHost) {
                // The view is sent on the "show_guide_view" bus channel only if it is a
                // NestedScrollableHost.
                LiveDataBusX.getInstance().with(
                    "show_guide_view",
                    View::class.java
                ).value = viewAt
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): VideoRecommendFragment {
            return VideoRecommendFragment()
        }
    }
}

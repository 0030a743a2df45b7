/*
 * Shows playback videos in a two-column grid with pull-to-refresh and load-more. onViewCreated
 * gets a HomePlaybackViewModel, starts a refresh, observes its LiveData, and wires the
 * RecyclerView and the refresh layout. The refresh and load-more listeners set loadingMore before
 * calling the view model. Each list result ends both animations, then rebuilds or extends items
 * from its topics and videos and redraws the adapter, while hasMoreLiveData turns load-more on or
 * off.
 */
package com.qz.video.fragment.version_new

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qz.video.view.EmptyView
import com.qz.video.adapter.recycler.HomeVideoListAdapter
import com.qz.video.adapter.recycler.ItemEntityType
import com.qz.video.adapter.recycler.TopicListHolder
import com.qz.video.adapter.recycler.VideoType
import com.qz.video.livedata.viewmodel.HomePlaybackViewModel
import com.qz.video.manager.WrapContentGridLayoutManager
import com.rose.lily.R
import com.scwang.smart.refresh.layout.api.RefreshLayout

//视频回放列表Fragment
class PlayBackVideoListFragment : Fragment() {
    private var viewModel: HomePlaybackViewModel? = null
    private var emptyView: EmptyView? = null
    private var refreshLayout: RefreshLayout? = null
    /**
     * Set by the listeners before each request and read by the observer: false makes the next
     * result replace items, and true makes it append.
     */
    private var loadingMore = false
    private val adapter = HomeVideoListAdapter(VideoType.PLAY_BACK)
    /**
     * Adapter entries: TopicListHolder objects, followed by each result's videos.
     */
    private val items: MutableList<Any> = ArrayList()

    companion object Factory {
        @JvmStatic
        fun newInstance(): PlayBackVideoListFragment = PlayBackVideoListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.layout_refresh_with_status_hint_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset because a new view starts with a refresh, and that result must replace items.
        loadingMore = false
        viewModel = ViewModelProvider(this).get(HomePlaybackViewModel::class.java)
            .apply {
                refresh()
            }

        // Observers use viewLifecycleOwner, so they stop when this view is destroyed.
        observeViewModel()
        emptyView = view.findViewById<EmptyView>(R.id.empty_view)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            setHasFixedSize(true)
            //adapter
            this@PlayBackVideoListFragment.adapter.setNewInstance(items)
            this.adapter = this@PlayBackVideoListFragment.adapter
            //layout manager
            val layoutManager = WrapContentGridLayoutManager(requireContext(), 2).apply {
                // Banner and category rows use both columns and every other entry uses one, so
                // videos sit two per row.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when {
                            //banner和分类占满一行
                            this@PlayBackVideoListFragment.adapter.getItemViewType(position) == ItemEntityType.BANNER_LIST.type ||
                                    this@PlayBackVideoListFragment.adapter.getItemViewType(position) == ItemEntityType.CATEGORY.type
                            -> 2

                            else -> 1
                        }
                    }
                }
            }
            this.layoutManager = layoutManager


        }

        // The cast is nullable, so each setup call is skipped if no view with that id exists.
        refreshLayout = (view.findViewById<View>(R.id.smart_refresh_layout) as RefreshLayout?).apply {
            this?.setEnableRefresh(true)
            this?.setEnableAutoLoadMore(true)
            this?.setOnRefreshListener {
                //下拉刷新
                loadingMore = false
                viewModel?.refresh()
            }
            this?.setOnLoadMoreListener {
                //上拉加载更多
                loadingMore = true
                viewModel?.loadMore()
            }
        }
    }

    private fun observeViewModel() {
        viewModel?.apply {
            hasMoreLiveData?.observe(viewLifecycleOwner) {
                refreshLayout?.setEnableLoadMore(it)
            }
            videoListLiveData?.observe(viewLifecycleOwner) {
                // Both animations are ended on every result, whichever listener started the
                // request.
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                if (!loadingMore) {
                    items.clear()
                }

                //过滤掉id为0的专题
                val topics = (it.topics)?.filter { topic ->
                    topic.id != 0L
                }

                // A holder is added whenever topics is non-null, even if filtering left it empty.
                topics?.apply {
                    val holder = TopicListHolder(topics)
                    items.add(holder)
                }

                items.addAll(it.videos ?: emptyList())
                adapter.notifyDataSetChanged()
                // The empty view is updated only after a refresh, so load-more results never show
                // or hide it.
                if (!loadingMore) {
                    if (items.isNotEmpty()) {
                        emptyView?.visibility = View.GONE
                    } else {
                        emptyView?.visibility = View.VISIBLE
                    }

                }
            }
        }
    }

}

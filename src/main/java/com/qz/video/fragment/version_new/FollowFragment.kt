/*
 * Shows the user's followed videos in a two-column grid with pull-to-refresh and load-more, with
 * data coming from FollowViewModel. initData and the refresh listener call viewModel.refresh, and
 * load-more calls loadFollowedVideos(true). Every result comes back through the followedVideos
 * LiveData watched in setListeners, which stops the spinners, updates the adapter and switches
 * between the grid and the empty view. Tapping an item opens a live studio if the item is live and
 * playback if not, unless the app is in live mode.
 */
package com.qz.video.fragment.version_new

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.databinding.LayoutRefreshWithStatusHintLayoutBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.network.model.FollowViewModel
import com.qz.video.adapter_new.FollowedVideoAdapter
import com.qz.video.app.YZBApplication
import com.qz.video.manager.WrapContentGridLayoutManager
import com.qz.video.utils.ToastUtils
import com.rose.lily.R

/**
 * 关注页面
 * 显示用户关注的视频列表，支持直播和回放
 */
class FollowFragment : BaseFragment<FollowViewModel, LayoutRefreshWithStatusHintLayoutBinding>() {

    // 关注视频适配器
    private val followedVideoAdapter = FollowedVideoAdapter()

    /**
     * 设置LiveData监听器
     * 监听关注视频列表的变化，包括刷新和加载更多
     */
    override fun setListeners() {
        // The observer is tied to viewLifecycleOwner, so it only receives updates while the
        // fragment's view exists.
        viewModel.followedVideos.observe(viewLifecycleOwner) {
            // Both spinners are finished on every emission, so whichever one is running stops
            // whether the data came from a refresh or a load-more.
            binding.smartRefreshLayout.finishLoadMore()
            binding.smartRefreshLayout.finishRefresh()
            
            // 处理数据更新
            it?.let {
                // When isLoadMore is true the page is appended; otherwise it replaces the list. A
                // null list skips the update through return@let, but visibility below is still
                // recalculated.
                if (it.isLoadMore) {
                    // 加载更多：添加到现有数据
                    followedVideoAdapter.addData(it.list ?: return@let)
                } else {
                    // 普通刷新：替换所有数据
                    followedVideoAdapter.setList(it.list ?: return@let)
                }
            }
            
            // 根据数据情况显示/隐藏空状态
            binding.emptyView.visibility = if (followedVideoAdapter.data.isEmpty()) View.VISIBLE else View.GONE
            // Visibility is based on the adapter's data after the update, so a refresh that
            // returns zero items hides the grid and shows emptyView.
            binding.recyclerView.visibility = if (followedVideoAdapter.data.isEmpty()) View.GONE else View.VISIBLE
            
            // 如果没有更多数据
            if (it.next == -1) {
                // A next value of -1 means the last page, so the footer is switched to its
                // no-more-data state.
                binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // 开始刷新数据
        viewModel.refresh()
    }

    /**
     * 初始化观察者
     * 处理列表项点击事件，支持播放回放和进入直播间
     */
    override fun initObserver() {
        // 设置列表项点击监听器
        followedVideoAdapter.setOnItemClickListener { adapter, view, position ->
            // 检查是否在直播模式
            if (YZBApplication.getInstance()?.isLiveModeEnabled() == true) {
                // While the application reports live mode, the tap shows a toast and returns
                // without opening anything.
                ToastUtils.show(context, R.string.solo_waiting_cant_watching)
                return@setOnItemClickListener
            }
            
            // 根据视频状态选择不同的播放方式
            if (followedVideoAdapter.data[position].living) {
                // 进入直播间
                LiveStudioManager.openScrollableStudioWithSourceAndIndex(
                    context as Activity, followedVideoAdapter.data[position].vid!!, 
                    ScrollableLiveStudioAdapter.StudioType.LIVE,  // 直播模式
                    LiveStudioManager.VideoSource.HOT,  // 热门来源
                    null,
                    if (followedVideoAdapter.data[position].horizontal) 1 else 0  // 是否横屏
                )
            } else {
                // 播放回放
                LiveStudioManager.openPlayback(
                    context as Activity, followedVideoAdapter.data[position].vid
                )
            }
        }
    }

    /**
     * 初始化视图组件
     * 配置RecyclerView和SmartRefreshLayout
     */
    override fun initView() {
        // 配置RecyclerView
        binding.recyclerView.apply {
            // The span count of 2 gives the two-column grid.
            layoutManager = WrapContentGridLayoutManager(requireContext(), 2)  // 2列网格布局
            adapter = followedVideoAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {})  // 添加滚动监听器
        }

        // 配置刷新控件
        binding.smartRefreshLayout.apply {
            setEnableRefresh(true)
            // Auto load-more starts a load when the list is scrolled to its end.
            setEnableAutoLoadMore(true)
            
            // 设置下拉刷新监听器
            setOnRefreshListener {
                viewModel.refresh()
            }
            
            // 设置上拉加载更多监听器
            setOnLoadMoreListener {
                // The result of this load arrives through the same followedVideos observer as a
                // refresh.
                viewModel.loadFollowedVideos(true)
            }
        }
    }

    companion object {
        /**
         * 创建FollowFragment实例的工厂方法
         * @return FollowFragment实例
         */
        @JvmStatic
        fun newInstance(): FollowFragment = FollowFragment()
    }
}

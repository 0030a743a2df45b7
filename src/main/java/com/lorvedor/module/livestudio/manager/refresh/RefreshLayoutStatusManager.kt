/*
 * Connects a RefreshLayout to paged loading through a PageRequester. Pull-to-refresh resets the
 * offset to 0 and load-more advances it by pageSize. Both then call requestPage, which sends
 * start/count params to the requester. Its callback updates the empty view and adopts the server's
 * start. It then ends the matching animation and turns load-more on or off from next. isRefreshing
 * is shared by both steps: true after load-more, false after refresh.
 */
package com.lorvedor.module.livestudio.manager.refresh

import androidx.collection.ArrayMap
import com.talteren.network.bean.PageBean
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * RefreshLayout 下拉刷新 上拉加载 管理器
 */
class RefreshLayoutStatusManager<DATA>(
    private val refreshConfig: RefreshLayoutConfig,
    private val onExecuteHttpRequestListener: PageRequester<DATA>
) {

    /**
     * 是否刷新中,加载中 有值 false为刷新
     */
    private var isRefreshing = false

    /**
     * 分页开始
     */
    private var pageStart = 0

    /**
     * 分页请求数量
     */
    private var pageSize = 20

    /**
     * Listeners are attached only when the config enables them; auto load-more follows
     * layoutOption either way.
     */
    init {
        if (refreshConfig.enableRefresh) {
            refreshConfig.refreshLayout.setOnRefreshListener {
                onRefresh(it)
            }
        }
        if (refreshConfig.enableLoadMore) {
            refreshConfig.refreshLayout.setOnLoadMoreListener {
                onLoadMore(it)
            }
        }
        refreshConfig.refreshLayout.setEnableAutoLoadMore(refreshConfig.layoutOption)
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        isRefreshing = false
        pageStart = 0
        requestPage()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        isRefreshing = true
        // With the default size 20, successive loads go 0 → 20 → 40, unless the server's start
        // replaces the value first.
        pageStart += pageSize
        requestPage()
    }

    /**
     * For example, offset 20 gives {"start": "20", "count": "20"}.
     */
    private fun buildRequestParams(): ArrayMap<String, String> {
        val params = ArrayMap<String, String>()
        params.put("start", pageStart.toString())
        params.put("count", pageSize.toString())
        return params
    }

    /**
     * Ends whichever animation matches isRefreshing, then enables load-more only if another page
     * exists.
     */
    private fun completeRefreshing(next: Boolean) {
        if (isRefreshing) {
            refreshConfig.refreshLayout.finishLoadMore()
        } else {
            refreshConfig.refreshLayout.finishRefresh()
        }
        refreshConfig.refreshLayout.setEnableLoadMore(next)
    }

    /**
     * 请求数据
     */
    fun requestPage() {
        // The isRefresh argument is this manager's isRefreshing, which is true after onLoadMore.
        onExecuteHttpRequestListener.request(isRefreshing, buildRequestParams()) {

            // A null page stops the animation, disables load-more and shows the network error
            // view.
            if (it == null) {
                completeRefreshing(false)
                refreshConfig.emptyView?.showNetworkError()
                return@request
            }

            // An empty list shows the empty view only on refresh; on load-more it hides it. A null
            // list always shows it.
            it.list?.let { list ->
                if (!isRefreshing && list.isEmpty()) {  //刷新时 列表为空显示空视图
                    refreshConfig.emptyView?.showEmpty()
                } else {
                    refreshConfig.emptyView?.hide()
                }
            } ?: refreshConfig.emptyView?.showEmpty()

            // The server's start becomes the base for the next load-more, e.g. start 40 makes the
            // next request 60.
            pageStart = it.start
            completeRefreshing(it.next != -1)
        }
    }

    /**
     * 请求监听
     */
    interface PageRequester<DATA> {
        /**
         * Passing null to the callback is what triggers the network-error path.
         */
        fun request(
            isRefresh: Boolean,
            params: MutableMap<String, String>,
            callback: (pageBean: PageBean<DATA>?) -> Unit
        )
    }
}

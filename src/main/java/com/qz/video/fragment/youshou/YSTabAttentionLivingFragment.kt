/*
 * Shows a two-column grid of the followed users' content inside a paged refresh list. The
 * `startLive` argument, read once in `initAdapter`, picks which endpoint is used: `getVideoList`
 * for live rooms, otherwise `getVideoFeed`. It also decides what a tap does: enter the watcher
 * room, or open the user's profile. The base class calls `requestData` with a page index, and
 * `requestPage` routes that index to the matching loader. Each loader appends the results to
 * `videoList`, pushes the whole list to the adapter, and reports `next` and `count` back through
 * `onLoadFinished`.
 */
package com.qz.video.fragment.youshou

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import app.chat.service.LotusApi
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.qz.video.activity_new.UserCenterActivity
import com.qz.video.activity_new.base.BaseRefreshListFragment
import com.qz.video.adapter_new.youshou.YSAttentionTabLiveAdapter
import com.qz.video.bean.video.VideoEntityArray
import com.qz.video.fragment.youshou.data.AttentionVideoData
import com.qz.video.manager.WrapContentGridLayoutManager
import com.qz.video.utils.ChannelFlags
import com.rose.lily.R

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 *  关注界面的直播列表
 */
class YSTabAttentionLivingFragment : BaseRefreshListFragment() {

    /**
     * Stores the flag in the fragment arguments rather than a field, so it is read back from
     * `arguments` in `initAdapter`.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(startLive: Boolean): YSTabAttentionLivingFragment {
            val args = Bundle().apply {
                putBoolean("startLive", startLive)
            }
            return YSTabAttentionLivingFragment().apply {
                arguments = args
            }
        }

    }

    var startLive: Boolean = false
        private set

    var liveAdapter: YSAttentionTabLiveAdapter? = null
        private set

    /**
     * Records the mode of the latest `requestData` call so the async callbacks report to the right
     * load state; a newer request overwrites it before older callbacks finish.
     */
    var loadingMore = false
        private set

    /**
     * Accumulates items across pages, and the entire list is passed to the adapter after each
     * successful page.
     */
    val videoList = ArrayList<AttentionVideoData>()

    override fun initAdapter(recyclerView: RecyclerView?) {
        // Comparing with `true` makes missing arguments or a missing key count as false.
        startLive = arguments?.getBoolean("startLive") == true
        liveAdapter = YSAttentionTabLiveAdapter(context, startLive).apply {
            // In live mode a tap enters the room by `vid`; otherwise the profile screen is opened
            // with `data.name` sent as `extra_user_id`.
            setOnItemClickListener { holder, data, position ->
                if (startLive) {
                    LiveStudioManager.enterWatcherRoomFromContext(mActivity, data.vid)
                }
                else {
                    val intent = Intent(context, UserCenterActivity::class.java)
                    intent.putExtra("extra_user_id", data.name)
                    startActivity(intent)
                }
            }
        }
        recyclerView?.run {
            setHasFixedSize(true)
            // Span count 2 matches the layout manager below; spacing is 10 with edge spacing
            // included.
            addItemDecoration(GridSpacingItemDecoration(2, 10, true))
            layoutManager = WrapContentGridLayoutManager(this@YSTabAttentionLivingFragment.context, 2)
            adapter = liveAdapter
        }
    }

    /**
     * 初始化刷新
     */
    override fun initRefresh() {
        super.initRefresh()
        // Starts the first load once the base refresh setup has run.
        reload()
    }

    /**
     * 加载数据
     */
    override fun requestData(isLoadMore: Boolean, pageIndex: Int) {
        loadingMore = isLoadMore
        // A fresh load empties the list first, so the next successful page becomes its only
        // content, while load-more pages are appended.
        if (!isLoadMore) videoList.clear()
        // A page index of -1 ends loading immediately without a network request.
        if (pageIndex == -1) {
            finishLoading(isLoadMore)
            return
        }
        requestPage(pageIndex)
    }

    override fun showEmpty() {
        super.showEmpty()
        if (ChannelFlags.isYsChannel()) {
            mEmptyLayout.setEmptyContent(R.mipmap.ic_empty_ys, getString(R.string.empty_attention_live_text))
        }
    }

    override fun showNetworkError() {
        super.showNetworkError()
        if (ChannelFlags.isYsChannel()) {
            mEmptyLayout.setEmptyContent(R.mipmap.ic_empty_ys, getString(R.string.empty_attention_live_text))
        }
    }

    /**
     * If the fragment has no context, nothing is requested and no finish or failure callback is
     * reported for this load.
     */
    fun requestPage(page: Int) {
        if (startLive) {
            context?.let {
                loadAttentionLives(it, page)
            }
        }
        else {
            context?.let {
                loadAttentionVideos(it, page)
            }
        }
    }

    private fun loadAttentionVideos(context: Context, startIndex: Int) {
        LotusApi.getVideoFeed(startIndex).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<VideoEntityArray, Any>(){
                override fun onSuccess(t: VideoEntityArray) {
                    t.run {
                        // Appending keeps earlier pages; for example, a first page of 20 followed
                        // by a load-more page of 20 leaves 40 items passed to `setList`.
                        videoList.addAll(list)

                        liveAdapter?.setList(videoList)
                        liveAdapter?.notifyDataSetChanged()

                        // Passes the server's `next` and `count` to the base class together with
                        // the mode recorded in `requestData`.
                        onLoadFinished(loadingMore, next, count)
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {
                    onLoadFailed(loadingMore)
                }

                override fun onFinish() {
                    super.onFinish()
                    // Ends the loading indicator for the recorded mode as well.
                    finishLoading(loadingMore)
                }

                override fun onOtherError(e: Throwable) {
                    onLoadFailed(loadingMore)
                }

            })
    }

    private fun loadAttentionLives(context: Context, startIndex: Int) {
        // Same handling as `loadAttentionVideos`; only the endpoint differs, so changes to result
        // handling belong in both.
        LotusApi.getVideoList(startIndex).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<VideoEntityArray, Any>(){
                    override fun onSuccess(t: VideoEntityArray) {
                        t.run {
                            videoList.addAll(list)

                            liveAdapter?.setList(videoList)
                            liveAdapter?.notifyDataSetChanged()

                            onLoadFinished(loadingMore, next, count)
                        }
                    }

                    override fun onFail(response: FailResponse<Any>?) {
                        onLoadFailed(loadingMore)
                    }

                    override fun onFinish() {
                        super.onFinish()
                        finishLoading(loadingMore)
                    }

                    override fun onOtherError(e: Throwable) {
                        onLoadFailed(loadingMore)
                    }

                })
    }

}

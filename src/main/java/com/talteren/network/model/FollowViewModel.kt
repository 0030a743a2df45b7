/*
 * Pages through followed videos, 100 per request, and publishes each page to followedVideos.
 * startIndex carries the server's next offset from one response to the following request, with -1
 * meaning no further page. Load-more calls at the end emit a synthetic empty page instead of a
 * request, and refresh restarts from offset 0.
 */
package com.talteren.network.model

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.DelaySchedulerUtil
import com.talteren.network.bean.PageBean
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.repository.VideoListRepository
import com.talteren.network.response.MyFollowedVideoEntity

class FollowViewModel : BaseViewModel() {
    /**
     * Offset for the next request; taken from PageBean.next after each successful page, where -1
     * marks the end.
     */
    private var startIndex = 0

    /**
     * 关注的页面数据
     */
    val followedVideos = MutableLiveData<PageBean<MyFollowedVideoEntity>>()

    private fun buildParams(): ArrayMap<String, String> {
        val map = ArrayMap<String, String>()
        // A stored -1 is sent as start 0, so a following non-load-more load begins from the first page again.
        if (startIndex == -1) {
            startIndex = 0
        }
        map["count"] = "100" //默认拉取100个
        // Example: the first load sends start 0; if the reply has next 100, the next load-more
        // sends start 100.
        map["start"] = startIndex.toString()
        map["type"] = "1"
        return map
    }

    /**
     * Failures are ignored, so startIndex stays where it was and a later load-more repeats the
     * same offset.
     */
    private class PageObserver(private val loadMore: Boolean,
                               private val model:FollowViewModel) : ResponseObserver<PageBean<MyFollowedVideoEntity>, Any>() {
        override fun onSuccess(t: PageBean<MyFollowedVideoEntity>) {
            t.loadMore = loadMore
            // Setting value directly rather than posting requires this callback to run on the main
            // thread.
            model.followedVideos.value = t
            model.startIndex = t.next
        }

        override fun onFail(response: FailResponse<Any>?) {}
        override fun onOtherError(e: Throwable) {}
    }

    fun loadFollowedVideos(loadMore:Boolean=false) {
        if (loadMore && startIndex == -1) {
            // The last page is already shown: hand observers an empty last page instead of asking again.
            followedVideos.value = PageBean<MyFollowedVideoEntity>().apply { this.loadMore = true; next = -1 }
            return
        }
        DelaySchedulerUtil.applySchedulers(VideoListRepository.getFollowedVideos(buildParams()))
            .subscribe(PageObserver(loadMore,this))


    }

    /**
     * Resetting before loading makes the request start at the first page even when the previous
     * response had a positive next offset.
     */
    fun refresh(){
        startIndex = 0
        loadFollowedVideos()
    }
}

/*
 * Loads pages of hot live rooms and the header's live rank for the tab, posting each into
 * LiveData. refresh and loadMore share load, which asks either from start 0 or from the stored
 * next offset. Each answer goes to videoPage, and so does an empty page when a request fails.
 * loadRankList stores the rank's updateTime, and updateRefreshTimestamp compares announced times
 * against it.
 */
package com.qz.video.livedata.viewmodel

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivatix.common.util.DelaySchedulerUtil
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.rank.RankLiveArrayWrapperEntity
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.repository.VideoListRepository
import com.talteren.network.repository.content.RankRepository
import com.talteren.network.response.VideoInfo

/**
 * The hot tab: pages of the hot live rooms (app/video/hotlivelist) and the live rank of the
 * header (app/rank/live/list), which is reloaded when a newer rank update is announced.
 */
class HomeHotViewModel : BaseViewModel() {

    private val videoPage = MutableLiveData<PageBean<VideoInfo>>()
    private val rank = MutableLiveData<RankLiveArrayWrapperEntity?>()

    /** The start of the next page; -1 after the last one. */
    private var next = 0
    /**
     * Update time of the last loaded rank. It is 0 until a rank loads, so any positive announced
     * time triggers a load.
     */
    private var rankUpdateTime = 0L

    fun videoPageLiveData(): LiveData<PageBean<VideoInfo>> = videoPage

    fun rankLiveData(): LiveData<RankLiveArrayWrapperEntity?> = rank

    fun refresh() = load(false)

    fun loadMore() {
        if (next < 0) return
        load(true)
    }

    private fun load(loadMore: Boolean) {
        val params = ArrayMap<String, String>()
        // After a first page that answers next = 20, loadMore asks for start=20; refresh always
        // asks for 0.
        params["start"] = (if (loadMore) next else 0).toString()
        params["count"] = PAGE_SIZE.toString()
        DelaySchedulerUtil.applySchedulers(VideoListRepository.getVideos(params))
            .subscribe(object : ResponseObserver<PageBean<VideoInfo>, Any>() {
                override fun onSuccess(t: PageBean<VideoInfo>) {
                    t.isLoadMore = loadMore
                    // Taken from the server. A -1 here makes loadMore do nothing until a refresh
                    // succeeds.
                    next = t.next
                    videoPage.value = t
                }

                override fun onFail(response: FailResponse<Any>?) {
                    uiChange().messageEvent().value = response?.message ?: ""
                    // A failure still posts an empty page with this request's isLoadMore and the
                    // unchanged next. The observer hears back from each request, and a retry asks
                    // for the same start.
                    videoPage.value = PageBean<VideoInfo>().apply { isLoadMore = loadMore; this.next = this@HomeHotViewModel.next }
                }

                override fun onOtherError(e: Throwable) {
                    videoPage.value = PageBean<VideoInfo>().apply { isLoadMore = loadMore; this.next = this@HomeHotViewModel.next }
                }
            })
    }

    fun loadRankList() {
        DelaySchedulerUtil.applySchedulers(RankRepository.getRankLives())
            .subscribe(object : ResponseObserver<RankLiveArrayWrapperEntity, Any>() {
                override fun onSuccess(t: RankLiveArrayWrapperEntity) {
                    rankUpdateTime = t.updateTime
                    rank.value = t
                }

                override fun onFail(response: FailResponse<Any>?) {}

                override fun onOtherError(e: Throwable) {}
            })
    }

    /** A rank update of the given time was announced: the rank is loaded again when it is newer. */
    fun updateRefreshTimestamp(timestamp: Long) {
        // Equal or older times are ignored: with a loaded time of 1000, an announced 1000 does
        // nothing and 1001 reloads. The time moves only on success, so after a failed reload the
        // same announcement tries again.
        if (timestamp > rankUpdateTime) {
            loadRankList()
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}

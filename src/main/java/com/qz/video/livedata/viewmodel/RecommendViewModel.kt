/*
 * Loads the recommended live rooms in pages, plus banners and topics on refresh, each into its own
 * LiveData. refresh chains loadBanners, loadTopics and load(false) through callbacks, so the three
 * requests run one after another. loadMore calls load(true) from the stored next offset. A failed
 * page posts an empty PageBean that keeps the current next.
 */
package com.qz.video.livedata.viewmodel

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.brivatix.common.util.DelaySchedulerUtil
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.PageBean
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.repository.VideoListRepository
import com.talteren.network.response.BannerInfoEntity
import com.talteren.network.response.TopicEntity
import com.talteren.network.response.VideoInfo

/**
 * The recommend tab: pages of the recommended live rooms (app/video/recommendlivelist); a refresh
 * also reloads the banners (app/general/carousels) and the topics (app/video/topic/list).
 */
class RecommendViewModel : BaseViewModel() {

    val pageLiveData = MutableLiveData<PageBean<VideoInfo>>()
    val bannerLiveData = MutableLiveData<List<BannerInfoEntity>>()
    val topicLiveData = MutableLiveData<List<TopicEntity>>()

    /** The start of the next page; -1 after the last one. */
    private var next = 0

    /** The page comes after the banners and topics: the list takes its banner and topic rows from the page's arrival. */
    fun refresh() {
        // Each step calls the next one on success, failure or error alike, so the page is always
        // requested. A failed banner or topic load leaves its LiveData at the previous value.
        loadBanners { loadTopics { load(false) } }
    }

    fun loadMore() {
        // next is -1 after the last page. Before any page it is 0, so an early loadMore asks for
        // the first page.
        if (next < 0) return
        load(true)
    }

    private fun load(loadMore: Boolean) {
        val params = ArrayMap<String, String>()
        params["start"] = (if (loadMore) next else 0).toString()
        params["count"] = PAGE_SIZE.toString()
        DelaySchedulerUtil.applySchedulers(VideoListRepository.getHotVideos(params))
            .subscribe(object : ResponseObserver<PageBean<VideoInfo>, Any>() {
                override fun onSuccess(t: PageBean<VideoInfo>) {
                    // Tells the observer of pageLiveData whether this page is appended or fresh.
                    t.isLoadMore = loadMore
                    next = t.next
                    pageLiveData.value = t
                }

                override fun onFail(response: FailResponse<Any>?) {
                    uiChange().messageEvent().value = response?.message ?: ""
                    // The empty page keeps next unchanged, so a retry asks for the same start and
                    // the observer still gets an answer.
                    pageLiveData.value = PageBean<VideoInfo>().apply { isLoadMore = loadMore; this.next = this@RecommendViewModel.next }
                }

                override fun onOtherError(e: Throwable) {
                    pageLiveData.value = PageBean<VideoInfo>().apply { isLoadMore = loadMore; this.next = this@RecommendViewModel.next }
                }
            })
    }

    /**
     * then runs once per request, whichever of the three outcomes comes back.
     */
    private fun loadBanners(then: () -> Unit) {
        DelaySchedulerUtil.applySchedulers(VideoListRepository.getBanners())
            .subscribe(object : ResponseObserver<List<BannerInfoEntity>, Any>() {
                override fun onSuccess(t: List<BannerInfoEntity>) {
                    // The banners are posted before then runs, so they are in place before the
                    // topics and the page arrive.
                    bannerLiveData.value = t
                    then()
                }

                override fun onFail(response: FailResponse<Any>?) = then()

                override fun onOtherError(e: Throwable) = then()
            })
    }

    private fun loadTopics(then: () -> Unit) {
        DelaySchedulerUtil.applySchedulers(VideoListRepository.getTopics())
            .subscribe(object : ResponseObserver<List<TopicEntity>, Any>() {
                override fun onSuccess(t: List<TopicEntity>) {
                    topicLiveData.value = t
                    then()
                }

                override fun onFail(response: FailResponse<Any>?) = then()

                override fun onOtherError(e: Throwable) = then()
            })
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}

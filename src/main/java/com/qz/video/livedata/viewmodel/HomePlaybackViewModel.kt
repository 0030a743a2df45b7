/*
 * Loads pages of ended broadcasts for the playback tab and pairs each page with topics in a
 * VideoTopicWrapper. refresh first asks for the topics. Whatever their outcome, it then loads the
 * page from start 0 with those topics or with null. loadMore loads from the stored next offset
 * with null topics.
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
import com.talteren.network.response.TopicEntity
import com.talteren.network.response.VideoInfo

/**
 * The playback tab: pages of the ended broadcasts (app/video/topicvideolist, live=0); the first page comes
 * with the topics (app/video/topic/list), later pages without them.
 */
class HomePlaybackViewModel : BaseViewModel() {

    val videoListLiveData = MutableLiveData<VideoTopicWrapper>()
    /**
     * True while the server's next is 0 or more. loadMore also posts false when the list is done.
     */
    val hasMoreLiveData = MutableLiveData<Boolean>()

    /** The start of the next page; -1 after the last one. */
    private var next = 0

    fun refresh() {
        DelaySchedulerUtil.applySchedulers(VideoListRepository.getTopics())
            .subscribe(object : ResponseObserver<List<TopicEntity>, Any>() {
                override fun onSuccess(t: List<TopicEntity>) = load(false, t)

                // A topic failure does not stop the refresh; the first page still loads, without
                // topics.
                override fun onFail(response: FailResponse<Any>?) = load(false, null)

                override fun onOtherError(e: Throwable) = load(false, null)
            })
    }

    fun loadMore() {
        if (next < 0) {
            hasMoreLiveData.value = false
            return
        }
        load(true, null)
    }

    private fun load(loadMore: Boolean, topics: List<TopicEntity>?) {
        val params = ArrayMap<String, String>()
        params["start"] = (if (loadMore) next else 0).toString()
        params["count"] = PAGE_SIZE.toString()
        // the ended broadcasts, not the live rooms
        params["live"] = "0"
        DelaySchedulerUtil.applySchedulers(VideoListRepository.getLatestVideos(params))
            .subscribe(object : ResponseObserver<PageBean<VideoInfo>, Any>() {
                override fun onSuccess(t: PageBean<VideoInfo>) {
                    next = t.next
                    // A next of 20 posts true; a next of -1 posts false and stops loadMore.
                    hasMoreLiveData.value = t.next >= 0
                    videoListLiveData.value = VideoTopicWrapper(t.list ?: emptyList(), topics)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    uiChange().messageEvent().value = response?.message ?: ""
                    // A failed page still posts an empty list with this request's topics. It
                    // leaves next as it was, so a retry asks for the same start. hasMoreLiveData
                    // is not touched.
                    videoListLiveData.value = VideoTopicWrapper(emptyList(), topics)
                }

                override fun onOtherError(e: Throwable) {
                    videoListLiveData.value = VideoTopicWrapper(emptyList(), topics)
                }
            })
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}

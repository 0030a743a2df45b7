package com.lorvedor.module.livestudio.model

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.module.livestudio.LiveStudioManager
import com.talteren.network.bean.PageBean
import com.talteren.network.repository.VideoListRepository
import com.talteren.network.response.VideoInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Pages in more rooms for the swipeable studio, from the list the studio was opened from.
 * [videos] gets each page, [finishEvent] fires when a request ends (with or without a page).
 */
class VideoListViewModel : ViewModel() {

    val videos = MutableLiveData<ArrayList<VideoInfo>>()
    val finishEvent = MutableLiveData<Any>()

    private var nextStart = 0
    private var hasMore = true
    private val disposables = CompositeDisposable()

    fun loadVideos(source: LiveStudioManager.VideoSource, categoryId: Long) {
        if (!hasMore) {
            finishEvent.value = Any()
            return
        }
        val params = ArrayMap<String, String>()
        params["start"] = nextStart.toString()
        params["count"] = PAGE_SIZE.toString()
        val request: Observable<PageBean<VideoInfo>> = when (source) {
            LiveStudioManager.VideoSource.RECOMMEND -> VideoListRepository.getHotVideos(params)
            LiveStudioManager.VideoSource.HOT -> VideoListRepository.getVideos(params)
            LiveStudioManager.VideoSource.CATEGORY -> {
                params["topicId"] = categoryId.toString()
                VideoListRepository.getLatestVideos(params)
            }
        }
        disposables.add(request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { finishEvent.value = Any() },
                onNext = { page ->
                    // next is the start of the following page, -1 when there is none
                    hasMore = page.next != -1
                    nextStart = page.next
                    page.list?.let { videos.value = it }
                    finishEvent.value = Any()
                }
            ))
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}

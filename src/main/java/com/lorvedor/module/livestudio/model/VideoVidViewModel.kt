package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.talteren.network.repository.LiveRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Polls the ids of rooms that stopped since the previous poll, so the room lists can drop them.
 * A list hands its RecyclerView: while that view is detached from the window no poll is sent.
 */
class VideoVidViewModel : ViewModel() {

    /** The id of a stopped room that the lists should reload for. */
    val vid = MutableLiveData<String>()

    private var lastPollTime = System.currentTimeMillis() / 1000
    private var polling: Disposable? = null

    fun startPolling(recyclerView: RecyclerView?, onStopped: (ArrayList<String>) -> Unit) {
        polling?.dispose()
        polling = Observable.interval(POLL_SECONDS, POLL_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .filter { recyclerView == null || recyclerView.isAttachedToWindow }
            .concatMap {
                val since = lastPollTime
                val now = System.currentTimeMillis() / 1000
                LiveRepository.getTimestamps(since).subscribeOn(Schedulers.io())
                    .doOnNext { lastPollTime = now }
                    .onErrorResumeNext(Observable.empty())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { stopped ->
                if (stopped.isNotEmpty()) onStopped(stopped)
            }
    }

    override fun onCleared() {
        polling?.dispose()
    }

    companion object {
        private const val POLL_SECONDS = 30L
    }
}

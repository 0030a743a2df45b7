/*
 * Polls the anchor's hourly rank every 10 seconds and publishes it as an Int through rankLiveData.
 * setAnchorName restarts polling straight away. As a LifecycleObserver, once added to an owner's
 * lifecycle, it also restarts on ON_CREATE and stops on ON_DESTROY. Each restart first disposes
 * the previous chain, and a null or empty name leaves polling stopped.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.brivatix.commen.util.NumberUtil
import com.talteren.network.repository.AuthorHourRankRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LiveStudioRealTimeRankingModel : ViewModel(), LifecycleObserver {

    companion object {
        private val TAG: String = LiveStudioRealTimeRankingModel::class.java.simpleName
    }

    val rankLiveData = MutableLiveData<Int>()

    private var disposable: Disposable? = null
    private var anchorName: String? = null

    private fun refreshRank() {
        cancelRefresh()
        if (anchorName.isNullOrEmpty()) {
            return
        }
        // Poll the anchor's hourly rank every 10 seconds
        disposable = Observable.interval(0, 10, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // A failing request yields no item for that tick instead of ending the interval,
                // and anchorName is read afresh on each tick.
                return@flatMap AuthorHourRankRepository.getAuthorHourRank(anchorName)
                    .onErrorResumeNext(Observable.empty())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { },
                onComplete = { },
                onNext = {
                    rankLiveData.value = NumberUtil.parseInt(it.hourRank)
                }
            )
    }

    private fun cancelRefresh() {
        disposable?.let {
            if (!it.isDisposed) {
                disposable?.dispose()
            }
        }
    }

    fun setAnchorName(anchorName: String?) {
        this.anchorName = anchorName
        refreshRank()
    }

    /**
     * Polling starts here only if a name is already set; otherwise setAnchorName starts it later.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onFatherCreate() {
        refreshRank()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onFatherDestroy() {
        cancelRefresh()
    }
}

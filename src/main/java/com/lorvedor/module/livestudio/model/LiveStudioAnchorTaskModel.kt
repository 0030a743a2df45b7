/*
 * Polls the anchor's task list every 10 seconds and publishes progress as a (finished, total) pair
 * through taskLiveData, and opens the task dialog, whose links open in a web sheet. setAnchorName
 * stores the name and restarts polling at once, so only one polling chain is alive at a time, and
 * a null or empty name just stops it. cancelRefresh disposes the chain before every restart and
 * when the ViewModel is cleared.
 */
package com.lorvedor.module.livestudio.model

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.module.livestudio.dialog.AnchorTaskDialog
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.repository.AnchorTaskRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LiveStudioAnchorTaskModel : ViewModel() {

    companion object {
        private val TAG: String = LiveStudioAnchorTaskModel::class.java.simpleName
    }

    val taskLiveData = MutableLiveData<Pair<Int, Int>>()

    private var disposable: Disposable? = null
    private var anchorName: String? = null
    private var isAnchor = false

    /**
     * Disposes the current polling chain if it is still live; the reference is kept, and the
     * isDisposed check makes repeated calls do nothing.
     */
    private fun cancelRefresh() {
        disposable?.let {
            if (!it.isDisposed) {
                disposable?.dispose()
            }
        }
    }

    /**
     * Restarts polling for the current anchorName. A failed request skips only that tick.
     */
    fun refreshAnchorTasks() {
        // Cancelling first keeps a name change from leaving the old chain publishing results for
        // the previous anchor.
        cancelRefresh()
        if (anchorName.isNullOrEmpty()) {
            return
        }
        // Poll the task list every 10 seconds and publish (finished count, total count)
        disposable = Observable.interval(0, 10, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // flatMap does not drop an unfinished request when the next tick fires, so slow
                // responses can overlap and arrive out of order.
                AnchorTaskRepository.getTaskList(anchorName)
                    .onErrorResumeNext(Observable.empty())
            }
            .map { list ->
                var finishCount = 0
                // Statuses "1" and "2" both count as finished, so statuses 1, 2 and 0 give the
                // pair (2, 3).
                list.forEach {
                    if (it.status == "1" || it.status == "2")
                        ++finishCount
                }
                return@map Pair(finishCount, list.size)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { },
                onComplete = { },
                onNext = {
                    taskLiveData.value = it
                }
            )
    }

    fun setAnchorName(anchorName: String?) {
        this.anchorName = anchorName
        refreshAnchorTasks()
    }

    fun setAnchor(anchor: Boolean) {
        this.isAnchor = anchor
    }

    fun showAnchorTaskDialog(fragmentManager: FragmentManager, isAnchor: Boolean = false) {
        AnchorTaskDialog.Builder(fragmentManager)
            .setAnchor(isAnchor)
            .setAnchorId(anchorName)
            .setListener {
                // The dialog's listener hands back a URL, which opens in a bottom sheet at 70% of
                // the height with the current session id added as a parameter.
                WebViewBottomDialog.Builder(fragmentManager)
                    .setUrl(it)
                    .addParam("sessionid", UserSession.getSessionId())
                    .setHeightPercent(0.7f)
                    .build()
                    .show()
            }
            .build()
            .show()
    }

    override fun onCleared() {
        super.onCleared()
        cancelRefresh()
    }
}

/*
 * Loads the user's watch-task status into watchTaskLiveData and reports watched time to the
 * server. A successful report starts a new fetch, so observers get the updated status. Fetch
 * subscriptions go into a CompositeDisposable, which onCleared disposes.
 */
package com.talteren.network.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.LogUtils
import com.talteren.network.bean.WatchTaskData
import com.talteren.network.repository.TaskRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class UserTaskVModel : ViewModel() {

    private var subscription: Disposable? = null

    /**
     * Collects fetch subscriptions. After dispose, any Disposable added to it is disposed at once.
     */
    private val disposables = CompositeDisposable()

    val watchTaskLiveData = MutableLiveData<WatchTaskData>()

    /**
     * doOnSubscribe adds the request's Disposable before any result arrives. Failures are only
     * logged, so the LiveData keeps its last value.
     */
    fun fetchWatchTask() {
        TaskRepository.getTaskStatus()
            .doOnSubscribe { disposables.add(it) }
            .subscribe(object : ResponseObserver<WatchTaskData, Any>() {
                override fun onSuccess(t: WatchTaskData) {
                    LogUtils.i("UserTaskPresenter", t.toString())
                    // postValue lets the result come in on any thread, since no scheduler is set
                    // here.
                    watchTaskLiveData.postValue(t)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    LogUtils.e("UserTaskPresenter", response?.message)
                }

                override fun onOtherError(e: Throwable) {
                    LogUtils.e("UserTaskPresenter", e.message)
                }
            })
    }

    fun reportWatchTime(duration: Int, taskId: Int) {
        // Not disposed with the model, so the earned time still reaches the server; the fetch it
        // starts after a clear is disposed at once.
        TaskRepository.completeTask(duration, taskId)
            .subscribe(object : ResponseObserver<WatchTaskData, Any>() {
                override fun onSuccess(t: WatchTaskData) {
                    LogUtils.i("UserTaskPresenter", t.toString())
                    // Fetches again only on success, so a failed report leaves the shown status as
                    // it was.
                    fetchWatchTask()
                }

                override fun onFail(response: FailResponse<Any>?) {
                    LogUtils.e("UserTaskPresenter", response?.message)
                }

                override fun onOtherError(e: Throwable) {
                    LogUtils.e("UserTaskPresenter", e.message)
                }
            })
    }

    /**
     * Disposes pending fetches so their results no longer post to the LiveData after the model is
     * gone.
     */
    override fun onCleared() {
        super.onCleared()
        subscription?.dispose()
        disposables.dispose()
    }
}

/*
 * Reports watch-task progress and reads task status by adding values to the base parameters, then
 * sets the threading before returning each request.
 */
package com.talteren.network.repository

import sdk.network.host.config.UrlHost
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.api.WatchTaskApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object TaskRepository : BaseRepository() {
    private val mTaskService
        get() = EVBaseNetworkClient.run {
            instance.getRetrofit(UrlHost.getHost(context)).create(WatchTaskApi::class.java)
        }

    fun completeTask(duration: Int, taskId: Int) = baseParams().run {
        // duration and taskId go in as Int values, so the base map must accept non-string values.
        this["duration"] = duration
        this["taskId"] = taskId
        // Subscription runs on the IO scheduler and results arrive on the Android main thread, so
        // subscribers can update the UI directly.
        mTaskService.completeTask(this).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTaskStatus() = baseParams().run {
        mTaskService.getTaskStatus(this).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

/*
 * Sets a live stream's cover by id, merging coverId (an Int) and vid into baseParams.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.api.CoverWallApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import sdk.network.host.config.UrlHost

object LiveCoverRepository:BaseRepository() {
    private val service: CoverWallApi
        get() = EVBaseNetworkClient.instance.getRetrofit(UrlHost.getHost(EVBaseNetworkClient.context))
            .create(CoverWallApi::class.java)

    fun setLiveCover(coverId: Int, vid: String): Observable<Any> {
        val request = baseParams().apply {
            put("coverId", coverId)
            put("vid", vid)
        }
        // Unlike most calls in these repositories, this request is scheduled here. It subscribes
        // on the IO scheduler and delivers results on the Android main thread, so callers can
        // update the UI directly in their subscriber.
        return service.setCoverWall(request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

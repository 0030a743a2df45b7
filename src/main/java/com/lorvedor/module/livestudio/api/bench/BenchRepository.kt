/*
 * Wraps BenchService calls for the bench seat game, contributor ranking and surpass ranking.
 * Caller maps pass through unchanged, except in getContributors, which builds its own. Only
 * grabSeat sets schedulers, running the request on the IO pool and delivering results on the
 * Android main thread. Every other Observable runs on whatever scheduler the subscriber picks.
 */
package com.lorvedor.module.livestudio.api.bench

import androidx.collection.ArrayMap

import sdk.network.host.config.UrlHost
import com.lorvedor.module.livestudio.bean.common.BenchBean
import com.lorvedor.module.livestudio.bean.common.BenchPermission
import com.lorvedor.module.livestudio.bean.common.WatcherGrabBench
import com.qz.video.mvp.bean.ContributorBean
import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity
import com.lorvedor.module.livestudio.bean.message.SurpassRankResultEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Every method here builds a fresh service from the shared client on the gateway host. No
 * instance is kept between calls.
 */
object BenchRepository {

    private fun getBenchService(): BenchService {
        val args = EVBaseNetworkClient.ContextProvider
        return args.instance.getRetrofit(UrlHost.getHost(args.context)).create(BenchService::class.java)
    }

    @JvmStatic
    fun grabSeat(params: Map<String, String>): Observable<SurpassRankResultEntity> = run {
        getBenchService().getSurpassRank(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    fun getBenchPermission(params: Map<String, String>): Observable<BenchPermission> = run {
        getBenchService().getBenchPermission(params)
    }


    /**
     * Requests the first three contributors of the day ranking: type DAY, start 0, count 3 and
     * displaySurpass 0. A null session id or name is sent as an empty value, so the map never
     * holds a null, which Retrofit would reject.
     */
    fun getContributors(name: String?): Observable<ContributorBean> {
        val params = ArrayMap<String, String>()
        params["sessionid"] = UserSession.sessionId ?: ""
        params["name"] = name ?: ""
        params["type"] = "DAY"
        params["start"] = "0"
        params["count"] = "3"
        params["displaySurpass"] = "0"
        return getBenchService().getContributorRank(params)
    }


    fun getSurpassInfo(params: Map<String, String>): Observable<SurpassInfoEntity> {
        return getBenchService().getSurpassInfo(params)
    }


    fun startBench(params: Map<String, String>): Observable<BenchBean> = run {
        getBenchService().startBenchGame(params)
    }


    fun setShowSeat(params: Map<String, String>): Observable<Any> {
        return getBenchService().setShowSeat(params)
    }


    fun grabBench(params: Map<String, String>): Observable<WatcherGrabBench> = run {
        getBenchService().grabBenchGame(params)
    }
}

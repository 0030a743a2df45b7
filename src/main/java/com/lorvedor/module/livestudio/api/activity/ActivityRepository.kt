/*
 * Builds ActivityService calls against the gateway host from the shared network client's Retrofit,
 * after passing each parameter map to SessionParams.appendSessionId. A new service proxy is
 * created on every call. The returned Observables get no schedulers, so subscribers choose the
 * threads.
 */
package com.lorvedor.module.livestudio.api.activity

import sdk.network.host.config.UrlHost
import com.lorvedor.module.livestudio.api.SessionParams
import com.lorvedor.module.livestudio.bean.activity.AnniversaryEntity
import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse

import io.reactivex.Observable

object ActivityRepository {

    private fun getActivityService(): ActivityService {
        val args = EVBaseNetworkClient.ContextProvider
        return args.instance.getRetrofit(UrlHost.getHost(args.context)).create(ActivityService::class.java)
    }

    /**
     * Builds the service as getActivityService does: the shared client on the gateway host, which
     * serves the app/ paths.
     */
    private fun getActivityServiceSigned(): ActivityService {
        val args = EVBaseNetworkClient.ContextProvider
        return args.instance.getRetrofit(UrlHost.getHost(args.context)).create(ActivityService::class.java)
    }


    /**
     * The caller's map itself is handed to SessionParams.appendSessionId and then sent, so
     * whatever that call adds both goes out with the request and stays in the caller's map.
     */
    fun getHourHot(params: MutableMap<String, String>): Observable<HourHotEntity> = run {
        SessionParams.appendSessionId(params)
        getActivityServiceSigned().getHourHot(params)
    }


    /**
     * Same flow as getHourHot, but the map is sent as query parameters of a GET.
     */
    fun getAnniversary(params: MutableMap<String, String>): Observable<BaseResponse<AnniversaryEntity>> = run {
        SessionParams.appendSessionId(params)
        getActivityService().getAnniversary(params)
    }
}

/*
 * Handles ticket-based viewing and on-demand payment through TicketApi on the host from
 * UrlHost.getMainHost.
 */
package com.talteren.network.repository

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.api.TicketApi
import com.talteren.network.response.UserTickResultEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import sdk.network.host.config.UrlHost

object UserTickRepository:BaseRepository() {
    /**
     * A getter, rebuilt on each access against UrlHost.getMainHost.
     */
    private val legacyService: TicketApi
        get() = EVBaseNetworkClient.instance.getRetrofit(UrlHost.getMainHost(EVBaseNetworkClient.context))
            .create(TicketApi::class.java)
    /**
     * 点券观看
     */
    @JvmStatic
    fun  submitUserTick(map:Map<String,String>):Observable<BaseResponse<UserTickResultEntity>>{
        // The map is forwarded unchanged, and nothing is added to it here, not even the session
        // id.
        return legacyService.watchByTicket(map)
    }

    /**
     * 点播支付接口
     */
    @JvmStatic
    fun livePay(context: Context,vid:String?):Observable<BaseResponse<Any>>{
        val param=HashMap<String,String>().apply {
            put("sessionid",UserSession.sessionId ?: "")
            put("vid",vid ?: "")
        }
        // Subscribes on the IO scheduler and observes on the Android main thread. By contrast, the
        // Observable from submitUserTick carries no scheduling.
        return legacyService.livePay(param)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}

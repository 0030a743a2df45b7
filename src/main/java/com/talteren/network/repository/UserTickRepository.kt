package com.talteren.network.repository

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.api.TicketApi
import com.talteren.network.response.UserTickResultEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.m
import sdk.network.host.config.UrlHost

object UserTickRepository:BaseRepository() {
    private val legacyService: TicketApi
        get() = EVBaseNetworkClient.instance.legacyRetrofit(UrlHost.legacyBaseUrl(EVBaseNetworkClient.context))
            .create(TicketApi::class.java)
    /**
     * 点券观看
     */
    @JvmStatic
    fun  submitUserTick(map:Map<String,String>):m<BaseResponse<UserTickResultEntity>>{
        // The map is passed unchanged, so callers must add the session and every other field
        // themselves.
        return legacyService.watchByTicket(map)
    }

    /**
     * 点播支付接口
     */
    @JvmStatic
    fun livePay(context: Context,vid:String?):m<BaseResponse<Any>>{
        val param=HashMap<String,String>().apply {
            put("sessionid",UserSession.Session.sessionId ?: "")
            put("vid",vid ?: "")
        }
        // Schedulers are applied here, so the stream returned already ends on
        // AndroidSchedulers.mainThread().
        return legacyService.livePay(param)
            .S(io.reactivex.e0.a.c())
            .I(AndroidSchedulers.mainThread())
    }

}

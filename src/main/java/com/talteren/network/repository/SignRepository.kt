/*
 * Sends sign-in actions and reads sign-in options through SignApi, with both requests built on
 * baseParams.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.api.SignApi
import com.talteren.network.bean.SignEntity
import io.reactivex.Observable
import sdk.network.host.config.UrlHost

object SignRepository :BaseRepository() {
    private val service: SignApi
        get() =  EVBaseNetworkClient.instance.getRetrofit(UrlHost.getHost(EVBaseNetworkClient.context))
            .create(SignApi::class.java)
    /**
     * 签到
     */
    fun signIn(day: Int):Observable<Any> {
        val params = baseParams().apply {
            // day goes in as an Int, not a string.
            put("day", day)
        }
        return service.sign(params)
    }

    /**
     * 获取签到信息
     */
    fun getSignInfo(): Observable<SignEntity> {
        // Adds no extra fields, so the shared base parameters are sent as they are.
        val params = baseParams()
        return service.getSignOptions(params)
    }
}

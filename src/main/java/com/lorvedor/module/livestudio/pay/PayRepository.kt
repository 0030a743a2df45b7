/*
 * Builds the request parameters for the two PayApi calls and threads their results. Each call
 * starts from the base repository's parameters and adds the session id. The request runs on the IO
 * scheduler and results are delivered on the Android main thread.
 */
package com.lorvedor.module.livestudio.pay

import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.bean.CashInOptionEntityArray
import com.talteren.network.bean.pay.WeixinPayControlEntity
import com.talteren.network.EvNetworkApi
import com.talteren.network.repository.BaseRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

object PayRepository : BaseRepository() {

    /**
     * The getter has no backing field, so every access calls create again and returns a new
     * service instance.
     */
    private val apiService: PayApi
        get() = EvNetworkApi.mainService.create(
            PayApi::class.java
        )

    fun fetchAmountList(platform: Int): Observable<BaseResponse<CashInOptionEntityArray>> {
        val params = buildParams().also {
            // The caller's platform value is sent unchanged as the platform field.
            it["platform"] = platform
            // With no session id, an empty string is sent in its place.
            it["sessionid"] = UserSession.sessionId.orEmpty()
        }
        // Subscribers receive results and errors on the main thread, so they can update views
        // directly.
        return apiService.fetchRechargeOptions(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchWeixinPayUrl(): Observable<BaseResponse<WeixinPayControlEntity>> {
        // Only the session id is added to the base parameters.
        val params = buildParams().also {
            it["sessionid"] = UserSession.sessionId.orEmpty()
        }
        return apiService.fetchWeixinPayControl(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}

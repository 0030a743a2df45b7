/*
 * Declares Retrofit GET endpoints for paid viewing: watching by ticket and the deprecated live pay
 * call. Both send maps as URL query parameters and wrap replies in BaseResponse.
 */
package com.talteren.network.api

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.response.UserTickResultEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface TicketApi {
    /**
     * 按门票观看
     */
    @GET("watchbyticket")
    fun watchByTicket(@QueryMap params: Map<String, String>): Observable<BaseResponse<UserTickResultEntity>>



    @Deprecated("")
    @GET("livepay")
    fun livePay(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<Any>>
}

/*
 * Declares the GET heartBeat/ping call returning BaseResponse; MicService and PKService extend it,
 * so both can send the ping.
 */
package com.lorvedor.evlivemodule.live.api

import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface HeartbeatService {

    @GET("heartBeat/ping")
    fun ping(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

}

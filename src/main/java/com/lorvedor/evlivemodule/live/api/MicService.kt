/*
 * Declares the mic-link GET calls, each taking a string query map and returning BaseResponse<Any>.
 */
package com.lorvedor.evlivemodule.live.api

import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Because it extends HeartbeatService, a MicService instance also exposes ping.
 */
interface MicService : HeartbeatService {

    /**
     * None of the mic calls declares a typed payload, so callers can only read BaseResponse's own
     * fields.
     */
    @GET("mic/micApply")
    fun applyMic(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<Any>>

    @GET("mic/micCancel")
    fun cancelMic(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<Any>>

    @GET("mic/micChoose")
    fun chooseMic(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<Any>>

    @GET("mic/micStartConfirm")
    fun confirmStartMic(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<Any>>

    @GET("mic/micUserConfirm")
    fun confirmUserMic(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<Any>>

    @GET("mic/micStop")
    fun stopMic(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<Any>>
}

/*
 * Declares the anchor's live session endpoints. Prepare and the status heartbeat send a typed
 * object as the request body, written by whatever converter the Retrofit instance has. Start, stop
 * and the TRTC user signature post form fields taken from a string map.
 */
package com.lorvedor.evlivemodule.live.api

import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.net.bean.TRTCSignEntity
import com.lorvedor.evlivemodule.net.body.request.live.LiveHeartbeatsBody
import com.lorvedor.evlivemodule.net.body.request.live.PrepareLiveBody
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.evlivemodule.net.response.StartLiveEntity
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 直播操作
 */
interface LiveService {

    @POST("app/live/prepare")
    fun prepareLive(@Body body: PrepareLiveBody): Observable<PrepareLiveEntity>

    @FormUrlEncoded
    @POST("app/live/start")
    fun startLive(@FieldMap params: HashMap<String, String>): Observable<StartLiveEntity>

    @FormUrlEncoded
    @POST("app/live/stop")
    fun stopLive(@FieldMap params: HashMap<String, String>): Observable<AnchorLiveStopEntity>

    @FormUrlEncoded
    @POST("app/live/trtc/usersign")
    fun getTrtcUserSign(@FieldMap params: HashMap<String,String>):Observable<TRTCSignEntity>

    /**
     * The result is typed Any with no BaseResponse wrapper, so callers get the response only as
     * whatever object the converter produces.
     */
    @POST("video/live/status")
    fun sendHeartbeat(@Body body: LiveHeartbeatsBody): Observable<Any>

}

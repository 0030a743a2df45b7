/*
 * Declares Retrofit endpoints used around a live room: joining a video room, reading room info,
 * grabbing a seat, knocking and a pay make-up call. The app/video paths form-POST their fields and
 * return the entity directly. getroominfo and grabseat wrap the reply in BaseResponse, and
 * getroominfo sends its map as URL query parameters.
 */
package com.talteren.network.api

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.RoomInfoEntity
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.talteren.network.bean.studio.StudioEntity
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 直播间相关接口
 * - 进入直播间
 * - 抢麦
 */
interface LiveRoomApi {


    /**
     * 进入视频房间
     */
    @FormUrlEncoded
    @POST("app/video/join")
    fun joinVideo(@FieldMap params: HashMap<String, Any>): Observable<StudioEntity>

    /**
     * 获取房间信息
     */
    @GET("getroominfo")
    fun getRoomInfo(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<RoomInfoEntity>>


    /**
     * 抢麦接口
     */
    @FormUrlEncoded
    @POST("grabseat")
    fun grabSeat(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<SeatInfoEntity>>



    /**
     * 敲门
     */
    @FormUrlEncoded
    @POST("app/video/knock")
    fun knock(@FieldMap params: HashMap<String, Any>): Observable<EmptyStudioEntity>

    /**
     * Form-POSTs the given fields and returns an untyped reply, so callers only learn success or
     * error.
     */
    @FormUrlEncoded
    @POST("app/video/pay/makeUp")
    fun payMakeUp(@FieldMap params: HashMap<String, Any>): Observable<Any>
}

package com.talteren.network.api

import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 用户相关接口
 * - 踢人
 * - 禁言
 */
interface RoomUserApi {

    /**
     * 踢出房间。
     */
    @FormUrlEncoded
    @POST("kickedoutroom")
    fun kickOutUser(@FieldMap params: HashMap<String, String?>): Observable<BaseResponse<Any>>

    /**
     * 禁言接口。
     */
    @FormUrlEncoded
    @POST("userfreeze")
    fun freezeUser(@FieldMap params: HashMap<String, String>): Observable<Any>
}

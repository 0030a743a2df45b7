/*
 * Declares the Retrofit form-POST endpoints for one-to-one calls: user call, heartbeat, anchor
 * accept and user info. Each sends the given map as form fields and returns an RxJava Observable
 * of the parsed body. acceptSolo and getUserInfo share the AnchorAcceptSoloEntity response type.
 */
package com.lorvedor.module.livestudio.solo

import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity
import com.lorvedor.module.livestudio.bean.solo.UserCallEntity
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SoloService {
    /**
     * 用户呼叫
     */
    @FormUrlEncoded
    @POST("ml/user/call")
    fun callUser(@FieldMap map: Map<String, String>): Observable<UserCallEntity>

    /**
     * 更新心跳
     */
    @FormUrlEncoded
    @POST("ml/user/updateHeartBt")
    fun updateHeartbeat(@FieldMap map: Map<String, String>): Observable<Any>

    /**
     * 主播接受
     */
    @FormUrlEncoded
    @POST("ml/anchor/accept")
    fun acceptSolo(@FieldMap map: Map<String, String>): Observable<AnchorAcceptSoloEntity>

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("ml/user/info")
    fun getUserInfo(@FieldMap map: Map<String, String>): Observable<AnchorAcceptSoloEntity>
}

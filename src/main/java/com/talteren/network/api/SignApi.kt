package com.talteren.network.api

import com.talteren.network.bean.SignEntity
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 签到相关接口
 * - 签到选项
 * - 签到
 */
interface SignApi {

    /**
     * 获取签到选项
     */
    @FormUrlEncoded
    @POST("app/index/sign/options")
    fun getSignOptions(@FieldMap params: HashMap<String, Any>): Observable<SignEntity>

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("app/index/sign")
    fun sign(@FieldMap params: HashMap<String, Any>): Observable<Any>
}

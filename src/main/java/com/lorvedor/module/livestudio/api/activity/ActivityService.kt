/*
 * Declares two activity endpoints: an hourly ranking gap sent as a form POST, and an anniversary
 * activity fetched by GET with query parameters.
 */
package com.lorvedor.module.livestudio.api.activity

import com.lorvedor.module.livestudio.bean.activity.AnniversaryEntity
import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.sdk.network.response.BaseResponse

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Paths resolve against the base URL the repository picks, the gateway host for both calls.
 */
@Deprecated("按 swagger 模块分类迁移")
interface ActivityService {
    /**
     * The map goes out as the form body, so none of its values may be null.
     */
    @FormUrlEncoded
    @POST("app/room/rank/gap/info")
    fun getHourHot(@FieldMap params: Map<String, String>): Observable<HourHotEntity>

    /**
     * Unlike getHourHot, the reply comes wrapped in BaseResponse.
     */
    @GET("livingactivity")
    fun getAnniversary(@QueryMap params: Map<String, String>): Observable<BaseResponse<AnniversaryEntity>>
}

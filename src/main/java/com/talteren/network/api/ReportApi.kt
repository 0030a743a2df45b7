/*
 * Declares Retrofit form-POST endpoints for reporting a video, reporting a user, and fetching the
 * report reasons to choose from. The two report calls return an untyped reply. The reasons come
 * wrapped in BaseResponse.
 */
package com.talteren.network.api

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.response.ReportReason
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ReportApi {

    /**
     * 视频举报
     */
    @FormUrlEncoded
    @POST("videoinform")
    fun reportVideo(@FieldMap map: HashMap<String, String>): Observable<Any>

    /**
     * 用户举报
     */
    @FormUrlEncoded
    @POST("userinform")
    fun reportUser(@FieldMap map: HashMap<String, String>): Observable<Any>

    /**
     * 获取举报类型
     */
    @FormUrlEncoded
    @POST("userreport")
    fun getReportReasons(@FieldMap map: HashMap<String, String>): Observable<BaseResponse<ReportReason>>
}

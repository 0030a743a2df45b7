/*
 * Declares Retrofit endpoints for user props and ordering: the owned props page, the prop records
 * page and placing a unified pay order. All three send their map as URL query parameters and wrap
 * the reply in BaseResponse. The order call is a POST but still has no form body.
 */
package com.talteren.network.api

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.PackageGift
import com.talteren.network.bean.PackageRecordEntity
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.WxTokenResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface PackageApi {

    /**
     * 获取用户道具
     */
    @GET("userpackagetools")
    fun getUserPackageTools(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<PageBean<PackageGift>>>

    /**
     * 获取道具记录
     */
    @GET("packagetoolrecords")
    fun getPackageRecords(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<PageBean<PackageRecordEntity>>>

    /**
     * 下单
     */
    @POST("pay/unifiedorder")
    fun createUnifiedOrder(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<WxTokenResponse>>
}

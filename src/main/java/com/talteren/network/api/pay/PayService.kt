/*
 * Declares the pay endpoints, each as a GET request whose map entries are appended to the URL as
 * query parameters. Every reply is parsed into the SDK's BaseResponse wrapper around the payload
 * type, while the feature APIs parse their entities directly. Each call returns a cold Observable
 * that sends a fresh request on every subscription. Every parameter is a Map<String, Any>, kept
 * wildcard-free by @JvmSuppressWildcards so Retrofit accepts it.
 */
package com.talteren.network.api.pay

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.BuyGuardResultEntity
import com.talteren.network.bean.CashInOptionEntityArray
import com.talteren.network.bean.MyAssetEntity
import com.talteren.network.bean.PayCommonRecordEntityArray
import com.talteren.network.bean.PayRecordTotalBean
import com.talteren.network.bean.UserGiftRecordEntity

import io.reactivex.Observable

import java.util.ArrayList

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface PayService {

    /**
     * Retrofit converts each query value with toString() and URL-encodes it. A null key or null
     * value throws IllegalArgumentException while the request is being built.
     */
    @GET("pay/rechargerecord")
    @JvmSuppressWildcards
    fun getRechargeRecords(@QueryMap param: Map<String,Any>): Observable<BaseResponse<PayCommonRecordEntityArray>>

    @GET("pay/asset")
    @JvmSuppressWildcards
    fun getAssets(@QueryMap param: Map<String,Any>): Observable<BaseResponse<MyAssetEntity>>

    @GET("pay/cashouttotal")
    @JvmSuppressWildcards
    fun getCashOutTotal(@QueryMap param: Map<String,Any>): Observable<BaseResponse<PayRecordTotalBean>>

    /**
     * Each subscription sends this request again, so a retry operator on the returned Observable
     * repeats the buy-back.
     */
    @GET("pay/buyback")
    @JvmSuppressWildcards
    fun buyBack(@QueryMap param: Map<String,Any>): Observable<BaseResponse<Any>>

    @GET("pay/cashoutrecord")
    @JvmSuppressWildcards
    fun getCashOutRecords(@QueryMap param: Map<String,Any>): Observable<BaseResponse<PayCommonRecordEntityArray>>

    @GET("pay/gift/personal/record")
    @JvmSuppressWildcards
    fun getPersonalGiftRecords(@QueryMap param: Map<String,Any>): Observable<BaseResponse<ArrayList<UserGiftRecordEntity>>>

    @GET("pay/rechargetotal")
    @JvmSuppressWildcards
    fun getRechargeTotal(@QueryMap param: Map<String,Any>): Observable<BaseResponse<PayRecordTotalBean>>

    /**
     * Resubscribing to or retrying this Observable repeats the cash-out call, because every
     * subscription sends a new request.
     */
    @GET("pay/cashout")
    @JvmSuppressWildcards
    fun cashOut(@QueryMap param: Map<String,Any>): Observable<BaseResponse<MyAssetEntity>>

    @GET("pay/buybackoption")
    @JvmSuppressWildcards
    fun getBuyBackOptions(@QueryMap param: Map<String,Any>): Observable<BaseResponse<CashInOptionEntityArray>>

    @GET("pay/barleyrecord")
    @JvmSuppressWildcards
    fun getBarleyRecords(@QueryMap param: Map<String,Any>): Observable<BaseResponse<PayCommonRecordEntityArray>>

    @GET("pay/recharge/user/record/delete")
    @JvmSuppressWildcards
    fun deleteRechargeRecord(@QueryMap param: Map<String,Any>): Observable<BaseResponse<Any>>

    /**
     * Resubscribing repeats the purchase in the same way as cashOut.
     */
    @GET("pay/buyguardian")
    @JvmSuppressWildcards
    fun buyGuardian(@QueryMap param: Map<String,Any>): Observable<BaseResponse<BuyGuardResultEntity>>

}

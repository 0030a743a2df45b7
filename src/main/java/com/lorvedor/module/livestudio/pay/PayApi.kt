/*
 * Retrofit declarations for two form-encoded POST requests that load recharge options and pay
 * control data. Each call takes its fields as a map and returns an RxJava Observable of the
 * wrapped response.
 */
package com.lorvedor.module.livestudio.pay

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.CashInOptionEntityArray
import com.talteren.network.bean.pay.WeixinPayControlEntity
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PayApi {
    /**
     * 获取支付信息
     */
    @FormUrlEncoded
    @POST("pay/recharge/option/list")
    fun fetchRechargeOptions(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<CashInOptionEntityArray>>

    /**
     * 获取微信支付控制信息
     */
    @FormUrlEncoded
    @POST("wxpaycontrol")
    fun fetchWeixinPayControl(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<WeixinPayControlEntity>>
}

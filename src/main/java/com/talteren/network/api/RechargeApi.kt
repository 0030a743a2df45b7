package com.talteren.network.api

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.CashInOptionEntityArray
import com.talteren.network.bean.pay.AlipayOrderEntity
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 充值相关接口
 */
interface RechargeApi {

    /**
     * 获取充值配置列表
     */
    @FormUrlEncoded
    @POST("pay/recharge/option/list")
    fun getOptionList(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<CashInOptionEntityArray>>




    /**
     * 创建支付宝订单（V2版本）
     */
    @FormUrlEncoded
    @POST("pay/recharge/ali/app/order/v2")
    fun createAlipayOrder(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<AlipayOrderEntity>>
}

package com.talteren.network.api2

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.BuyGuardResultEntity
import com.talteren.network.bean.CashInOptionEntityArray
import com.talteren.network.bean.MyAssetEntity
import com.talteren.network.bean.PayCommonRecordEntityArray
import com.talteren.network.bean.PayRecordTotalBean
import com.talteren.network.bean.UserGiftRecordEntity

import io.reactivex.m

import java.util.ArrayList

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.y.f_2
import retrofit2.y.u

/**
 * All paths here are relative and share the "pay/" prefix.
 */
interface PayApi {

    /**
     * Recharge, cash-out and barley records share PayCommonRecordEntityArray, so a field change in
     * that type affects all three lists.
     */
    @f_2("pay/rechargerecord")
    @JvmSuppressWildcards
    fun getRechargeRecords(@u param: Map<String,Any>): m<BaseResponse<PayCommonRecordEntityArray>>

    @f_2("pay/asset")
    @JvmSuppressWildcards
    fun getAssets(@u param: Map<String,Any>): m<BaseResponse<MyAssetEntity>>

    /**
     * This uses the same PayRecordTotalBean type as getRechargeTotal.
     */
    @f_2("pay/cashouttotal")
    @JvmSuppressWildcards
    fun getCashOutTotal(@u param: Map<String,Any>): m<BaseResponse<PayRecordTotalBean>>

    @f_2("pay/buyback")
    @JvmSuppressWildcards
    fun buyBack(@u param: Map<String,Any>): m<BaseResponse<Any>>

    @f_2("pay/cashoutrecord")
    @JvmSuppressWildcards
    fun getCashOutRecords(@u param: Map<String,Any>): m<BaseResponse<PayCommonRecordEntityArray>>

    /**
     * The payload is a bare ArrayList rather than an ...EntityArray type like the other record
     * calls.
     */
    @f_2("pay/gift/personal/record")
    @JvmSuppressWildcards
    fun getPersonalGiftRecords(@u param: Map<String,Any>): m<BaseResponse<ArrayList<UserGiftRecordEntity>>>

    @f_2("pay/rechargetotal")
    @JvmSuppressWildcards
    fun getRechargeTotal(@u param: Map<String,Any>): m<BaseResponse<PayRecordTotalBean>>

    /**
     * This returns the same MyAssetEntity type as getAssets.
     */
    @f_2("pay/cashout")
    @JvmSuppressWildcards
    fun cashOut(@u param: Map<String,Any>): m<BaseResponse<MyAssetEntity>>

    @f_2("pay/buybackoption")
    @JvmSuppressWildcards
    fun getBuyBackOptions(@u param: Map<String,Any>): m<BaseResponse<CashInOptionEntityArray>>

    @f_2("pay/barleyrecord")
    @JvmSuppressWildcards
    fun getBarleyRecords(@u param: Map<String,Any>): m<BaseResponse<PayCommonRecordEntityArray>>

    @f_2("pay/recharge/user/record/delete")
    @JvmSuppressWildcards
    fun deleteRechargeRecord(@u param: Map<String,Any>): m<BaseResponse<Any>>

    @f_2("pay/buyguardian")
    @JvmSuppressWildcards
    fun buyGuardian(@u param: Map<String,Any>): m<BaseResponse<BuyGuardResultEntity>>

}

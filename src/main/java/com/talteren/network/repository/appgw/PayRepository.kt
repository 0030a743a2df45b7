package com.talteren.network.repository.appgw

import app.network.url.provider.UrlProviderImpl
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.api.pay.PayService
import com.talteren.network.bean.BuyGuardResultEntity
import com.talteren.network.bean.CashInOptionEntityArray
import com.talteren.network.bean.MyAssetEntity
import com.talteren.network.bean.PayCommonRecordEntityArray
import com.talteren.network.bean.PayRecordTotalBean
import com.talteren.network.bean.UserGiftRecordEntity
import com.talteren.network.repository.BaseRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.m
import kotlin.jvm.JvmStatic

/**
 * Every method starts from a fresh getDefaultHashMap() and adds only its own keys, so no
 * parameters carry over between calls.
 */
object PayRepository : BaseRepository() {

    // Built anew on every access
    private val payService: PayService get() = EVBaseNetworkClient.instance.uri(UrlProviderImpl.getSimpleUrlProvider(EVBaseNetworkClient.config)).getApi(PayService::class.java)

    @JvmStatic
    fun cashOut(rmb: Int): m<BaseResponse<MyAssetEntity>> {
        return payService.cashOut(getDefaultHashMap().apply {
            put("rmb", rmb)
        }).S(io.reactivex.e0.a.c()).I(AndroidSchedulers.mainThread())
    }

    fun getAsset(): m<BaseResponse<MyAssetEntity>> {
        return payService.getAssets(getDefaultHashMap()).S(io.reactivex.e0.a.c()).I(AndroidSchedulers.mainThread())
    }

    /**
     * start and count go out unchecked; zero or negative values are sent as they are.
     */
    fun getBarleyRecords(start: Int, count: Int): m<BaseResponse<PayCommonRecordEntityArray>> {
        return payService.getBarleyRecords(getDefaultHashMap().apply {
            put("start", start)
            put("count", count)
        }).S(io.reactivex.e0.a.c()).I(AndroidSchedulers.mainThread())
    }

    fun buyBack(rmb: Int): m<BaseResponse<Any>> {
        return payService.buyBack(getDefaultHashMap().apply { put("rmb", rmb) }).S(io.reactivex.e0.a.c()).I(AndroidSchedulers.mainThread())
    }

    fun getBuyBackOptions(): m<BaseResponse<CashInOptionEntityArray>> {
        return payService.getBuyBackOptions(getDefaultHashMap()).S(io.reactivex.e0.a.c()).I(AndroidSchedulers.mainThread())
    }

    fun buyGuard(guardianId: Int, anchorName: String, vid: String?): m<BaseResponse<BuyGuardResultEntity>> {
        return payService.buyGuardian(getDefaultHashMap().apply {
            put("guardianid", guardianId)
            put("to_user", anchorName)
            // A null vid falls back to anchorName, so the "vid" key is always sent, e.g. vid =
            // null and anchorName = "a" sends to_user = "a" and vid = "a".
            put("vid", vid ?: anchorName)
        }).S(io.reactivex.e0.a.c()).I(AndroidSchedulers.mainThread())
    }

    fun getCashOutRecords(start: Int, count: Int): m<BaseResponse<PayCommonRecordEntityArray>> {
        return payService.getCashOutRecords(getDefaultHashMap().apply {
            put("start", start)
            put("count", count)
            // type is fixed at 1 here; callers of getCashOutRecords cannot choose another value.
            put("type", 1)
        }).S(io.reactivex.e0.a.c()).I(AndroidSchedulers.mainThread())
    }

    fun getCashOutTotal(): m<BaseResponse<PayRecordTotalBean>> {
        return payService.getCashOutTotal(getDefaultHashMap()).S(io.reactivex.e0.a.c()).I(AndroidSchedulers.mainThread())
    }

    fun getGiftRecords(name: String, start: Int, count: Int): m<BaseResponse<ArrayList<UserGiftRecordEntity>>> {
        return payService.getPersonalGiftRecords(getDefaultHashMap().apply {
            put("name", name)
            put("start", start)
            put("count", count)
        }).S(io.reactivex.e0.a.c()).I(AndroidSchedulers.mainThread())
    }

    fun getRechargeRecords(start: Int, count: Int): m<BaseResponse<PayCommonRecordEntityArray>> {
        return payService.getRechargeRecords(getDefaultHashMap().apply {
            put("start", start)
            put("count", count)
        }).S(io.reactivex.e0.a.c()).I(AndroidSchedulers.mainThread())
    }

    fun getRechargeTotal(): m<BaseResponse<PayRecordTotalBean>> {
        return payService.getRechargeTotal(getDefaultHashMap()).S(io.reactivex.e0.a.c()).I(AndroidSchedulers.mainThread())
    }

    /**
     * Despite its name, this goes to deleteRechargeRecord and adds only order_id to the default
     * map.
     */
    fun updateRecharge(orderId: String): m<BaseResponse<Any>> {
        return payService.deleteRechargeRecord(getDefaultHashMap().apply {
            put("order_id", orderId)
        }).S(io.reactivex.e0.a.c()).I(AndroidSchedulers.mainThread())
    }
}

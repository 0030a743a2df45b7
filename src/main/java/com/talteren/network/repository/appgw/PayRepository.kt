/*
 * Exposes payment endpoints as RxJava Observables. Each method starts from getDefaultHashMap()
 * from BaseRepository, adds its own keys and hands the map to the matching PayService call. The
 * request is subscribed on the IO scheduler and results are observed on the Android main thread,
 * so callers can update views straight from their observer. The service is fetched from
 * EvNetworkApi.mainService on each call, and no request state is kept between calls. Listing
 * methods page with start and count, while money operations take rmb as an Int.
 */
package com.talteren.network.repository.appgw

import com.talteren.network.EvNetworkApi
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
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

/**
 * A Kotlin object, so there is one instance that every caller shares; it declares no mutable
 * fields of its own.
 */
object PayRepository : BaseRepository() {

    // Built anew on every access
    private val payService: PayService get() = EvNetworkApi.mainService.create(PayService::class.java)

    @JvmStatic
    fun cashOut(rmb: Int): Observable<BaseResponse<MyAssetEntity>> {
        // The amount goes under the rmb key as an Int, on top of whatever getDefaultHashMap
        // supplies; buyBack sends the same key.
        return payService.cashOut(getDefaultHashMap().apply {
            put("rmb", rmb)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getAsset(): Observable<BaseResponse<MyAssetEntity>> {
        return payService.getAssets(getDefaultHashMap()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * start and count are passed through unchecked, so negative or zero values reach the server as
     * given.
     */
    fun getBarleyRecords(start: Int, count: Int): Observable<BaseResponse<PayCommonRecordEntityArray>> {
        return payService.getBarleyRecords(getDefaultHashMap().apply {
            put("start", start)
            put("count", count)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun buyBack(rmb: Int): Observable<BaseResponse<Any>> {
        return payService.buyBack(getDefaultHashMap().apply { put("rmb", rmb) }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getBuyBackOptions(): Observable<BaseResponse<CashInOptionEntityArray>> {
        return payService.getBuyBackOptions(getDefaultHashMap()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun buyGuard(guardianId: Int, anchorName: String, vid: String?): Observable<BaseResponse<BuyGuardResultEntity>> {
        return payService.buyGuardian(getDefaultHashMap().apply {
            put("guardianid", guardianId)
            put("to_user", anchorName)
            // A null vid falls back to the anchor name, so buyGuard(5, "abc", null) sends "abc" as
            // both to_user and vid.
            put("vid", vid ?: anchorName)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getCashOutRecords(start: Int, count: Int): Observable<BaseResponse<PayCommonRecordEntityArray>> {
        return payService.getCashOutRecords(getDefaultHashMap().apply {
            put("start", start)
            put("count", count)
            // Adds a fixed type of 1 beside start and count, which getBarleyRecords and
            // getRechargeRecords do not send.
            put("type", 1)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getCashOutTotal(): Observable<BaseResponse<PayRecordTotalBean>> {
        return payService.getCashOutTotal(getDefaultHashMap()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends name together with the paging keys; the result is a plain ArrayList rather than one of
     * the *EntityArray wrapper types.
     */
    fun getGiftRecords(name: String, start: Int, count: Int): Observable<BaseResponse<ArrayList<UserGiftRecordEntity>>> {
        return payService.getPersonalGiftRecords(getDefaultHashMap().apply {
            put("name", name)
            put("start", start)
            put("count", count)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getRechargeRecords(start: Int, count: Int): Observable<BaseResponse<PayCommonRecordEntityArray>> {
        return payService.getRechargeRecords(getDefaultHashMap().apply {
            put("start", start)
            put("count", count)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getRechargeTotal(): Observable<BaseResponse<PayRecordTotalBean>> {
        return payService.getRechargeTotal(getDefaultHashMap()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends order_id through the service's deleteRechargeRecord call; the body is typed Any, so
     * callers can rely only on the BaseResponse envelope.
     */
    fun updateRecharge(orderId: String): Observable<BaseResponse<Any>> {
        return payService.deleteRechargeRecord(getDefaultHashMap().apply {
            put("order_id", orderId)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}

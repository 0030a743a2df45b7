/*
 * Loads recharge amount options and creates Alipay orders through the main service, with each
 * request carrying the current session id. Both calls subscribe on the IO scheduler and deliver
 * results on the Android main thread, so callers receive them there without adding schedulers.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.EvNetworkApi
import com.talteren.network.api.RechargeApi
import com.talteren.network.bean.CashInOptionEntityArray
import com.talteren.network.bean.pay.AlipayOrderEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

object PayRepository : BaseRepository() {

    private fun getPayService(): RechargeApi =
        EvNetworkApi.mainService.create(RechargeApi::class.java)

    fun getPayAmountList(platform: Int): Observable<BaseResponse<CashInOptionEntityArray>> {
        val params = getParams()
        params["platform"] = platform
        // A missing session id is sent as an empty string instead of leaving the key out.
        params["sessionid"] = UserSession.sessionId ?: ""
        return getPayService().getOptionList(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun createAliPayOrder(amount: Int): Observable<BaseResponse<AlipayOrderEntity>> {
        val params = getParams()
        // The order is tied to UserSession.userName, or empty if that is unset, not to a caller
        // argument.
        params["name"] = UserSession.userName ?: ""
        params["amount"] = amount
        params["sessionid"] = UserSession.sessionId ?: ""
        return getPayService().createAlipayOrder(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

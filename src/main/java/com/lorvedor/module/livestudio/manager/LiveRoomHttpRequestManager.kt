/*
 * Issues wish-gift requests through CommonLotusRepository, wrapping each in
 * DelaySchedulerUtil.applySchedulers and subscribing at once, then hands results to caller
 * lambdas. Most calls subscribe with an empty error handler, so a failed request never reaches
 * their callback. Only boostWish routes failures, through ResultCallbackObserver, to a separate
 * fail callback as a code and message pair. The object keeps no state between calls and is marked
 * deprecated.
 */
package com.lorvedor.module.livestudio.manager

import android.util.ArrayMap
import com.lorvedor.module.livestudio.bean.wish.WishBoostBean
import com.lorvedor.module.livestudio.bean.wish.WishGiftOptionEntity
import com.lorvedor.module.livestudio.net.common.CommonLotusRepository
import com.lorvedor.module.livestudio.uihelper.EmptyStringChecker
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.DelaySchedulerUtil
import com.talteren.network.bean.PageBean
import io.reactivex.rxkotlin.subscribeBy
import java.util.LinkedHashMap

@Deprecated("")
object LiveRoomHttpRequestManager {

    fun getWishOptions(callback: (WishGiftOptionEntity) -> Unit) {
        // Sends an empty parameter map; the callback runs once per emitted item and not at all on
        // error.
        DelaySchedulerUtil.applySchedulers(CommonLotusRepository.fetchWishGiftOptions(LinkedHashMap<String, String>())).subscribeBy({} , onNext = { callback(it) })
    }

    fun getWishRank(map: MutableMap<String, String>, callback: (PageBean<WishBoostBean>) -> Unit) {
        DelaySchedulerUtil.applySchedulers(CommonLotusRepository.fetchWishRank(map)).subscribeBy({} , onNext = { callback(it) })
    }

    fun publishWish(giftId: String, callback: (Any) -> Unit) {
        // When the check reports true for giftId, the method returns without a request and the
        // callback is never called.
        if (EmptyStringChecker.containsEmpty(giftId)) return
        DelaySchedulerUtil.applySchedulers(CommonLotusRepository.publishWish(ArrayMap<String, String>().apply {
            put("giftId", giftId)
        })).subscribeBy({} , onNext = { callback(it) })
    }

    fun boostWish(wishId: String, num: String, successCallback: (Any) -> Unit, failCallback: (code: String, msg: String) -> Unit) {
        // Both values are sent as strings; if the check reports true for either, nothing is
        // requested and neither callback runs.
        if (EmptyStringChecker.containsEmpty(wishId, num)) return
        DelaySchedulerUtil.applySchedulers(CommonLotusRepository.boostWish(ArrayMap<String, String>().apply {
            put("wishId", wishId)
            put("num", num)
        })).subscribe(ResultCallbackObserver(failCallback, successCallback))
    }

    fun stopWish(wishId: String) {

        DelaySchedulerUtil.applySchedulers(CommonLotusRepository.stopWish(ArrayMap<String, String>().apply {
            put("wishId", wishId)
        })).subscribeBy({} , onNext = {})
    }

    /**
     * Adapts ResponseObserver to two lambdas: server-side failures and other errors both end in
     * failCallback, and success ends in successCallback.
     */
    class ResultCallbackObserver(private val failCallback: (code: String, msg: String) -> Unit, private val successCallback: (Any) -> Unit)
        : ResponseObserver<Any, Any>() {

        override fun onFail(response: FailResponse<Any>?) {
                // A null response calls nothing; a null code or message is passed as an empty
                // string, e.g. code null with message "x" gives failCallback("", "x").
                response?.apply {
                    failCallback(code ?: "", message ?: "")
                }
        }

        override fun onSuccess(t: Any) {
            successCallback(t)
        }

        /**
         * Errors handled here are passed to failCallback with an empty code.
         */
        override fun onOtherError(e: Throwable) {
            failCallback("", e.message ?: "")
        }
    }
}

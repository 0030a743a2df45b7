/*
 * Payment entry points that first stop guests through redirectIfGuest, which returns true when it
 * has redirected. verifyPayment fetches studio info by vid on an IO thread and handles the result
 * on the main thread. pay opens the recharge screen.
 */
package com.lorvedor.module.livestudio.util

import android.content.Context
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.pay.RechargeLauncher
import com.talteren.network.repository.StudioRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 验证补差价
 */
fun verifyPayment(context: Context, vid: String?, paymentSuccess: () -> Unit) {
    if (context.redirectIfGuest()) return
    StudioRepository.getStudioInfoByVid(vid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : ResponseObserver<Any, Any>() {
            // The response body is ignored, and any success alone triggers the callback.
            override fun onSuccess(t: Any) {
                paymentSuccess()
            }

            override fun onFail(response: FailResponse<Any>?) {
                // Shows the server's failure message, which may be null.
                ToastUtil.show(context, response?.message)
            }

            override fun onOtherError(e: Throwable) {
                // Network or parsing errors get a fixed retry message instead.
                ToastUtil.show(context, "补差价异常，请稍后重试。")
            }
        })
}

/**
 * 充值跳转
 */
fun pay(context: Context) {
    if (context.redirectIfGuest()) return
    RechargeLauncher.openRecharge(context)
}

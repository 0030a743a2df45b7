/*
 * Runs cash-in flows for an Activity: it loads the list of top-up amounts into LiveData and runs
 * Alipay or WeChat payments for a chosen amount. Each flow first calls ensureDialog, then
 * subscribes to a repository Observable whose observer shows the shared LoadingDialog on subscribe
 * and dismisses it on finish. Alipay needs two stages: the server creates an order string, then
 * payOrder hands it to the Alipay SDK on an IO thread and gives the parsed PayResult back on the
 * main thread. WeChat turns the server's signing fields into a WxPayClient call, and its listener
 * reports the outcome.
 */
package com.talteren.bridge.pay

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alipay.sdk.app.PayTask
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.view.LoadingDialog
import com.talteren.bridge.R
import com.talteren.network.bean.CashInOptionEntityArray
import com.talteren.network.bean.WxTokenResponse
import com.talteren.network.bean.pay.AlipayOrderEntity
import com.talteren.network.repository.GiftRepository
import com.talteren.network.repository.PayRepository
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * Holds one LoadingDialog, created with the calling Activity. Later calls from the same Activity
 * reuse it; a call from a different Activity replaces it.
 */
class PayHelperModel : ViewModel() {

    /**
     * Shared by every flow, so overlapping requests show and dismiss the same dialog instance.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Weak, so this ViewModel, which can outlive its Activity, does not keep a destroyed Activity
     * reachable.
     */
    private var dialogOwner: WeakReference<Activity>? = null

    private fun ensureDialog(context: Activity) {
        // The identity check (!==) rebuilds the dialog when the caller changes. For example, after
        // Activity A is collected, get() returns null, and null !== B is true, so a call from B
        // builds a new LoadingDialog for B.
        if (loadingDialog == null || dialogOwner?.get() !== context) {
            loadingDialog = LoadingDialog(context)
            dialogOwner = WeakReference(context)
        }
    }

    private val cashInOptions = MutableLiveData<CashInOptionEntityArray>()

    val cashInOptionsData: MutableLiveData<CashInOptionEntityArray>
        get() = cashInOptions

    /**
     * Failures only log and toast, so cashInOptionsData keeps its previous value and observers are
     * not notified.
     */
    fun loadCashInOptions(context: Activity) {
        ensureDialog(context)

        PayRepository.getPayAmountList(7)
            .subscribe(object : ResponseObserver<BaseResponse<CashInOptionEntityArray>, Any>() {
                override fun onSuccess(response: BaseResponse<CashInOptionEntityArray>) {
                    // postValue can be called from any thread and delivers on the main thread.
                    // When response.data is null, observers receive null.
                    cashInOptionsData.postValue(response.data)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    LogUtils.error("AlipayHelperModel", response?.message)
                    ToastUtil.show(EVBaseNetworkClient.getAppContext(), response?.message)
                }

                override fun onOtherError(e: Throwable) {
                    LogUtils.error("AlipayHelperModel", e.message)
                    ToastUtil.show(EVBaseNetworkClient.getAppContext(), e.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    loadingDialog?.dismiss()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The dialog shows when the request is subscribed, and onFinish below
                    // dismisses it.
                    loadingDialog?.showWithText("获取...")
                }
            })
    }

    /**
     * 请求付款
     * @param context
     * @param isFirstCharge
     * @param cashInECoinAmount
     * @param payResultConsumer
     */
    fun requestAlipayPayment(
        context: Activity,
        isFirstCharge: Boolean,
        cashInECoinAmount: Int,
        payResultConsumer: (PayResult, Boolean) -> Unit
    ) {
        // The caller's consumer gets the Alipay PayResult together with isFirstCharge, passed back
        // unchanged so the caller can branch on it.
        ensureDialog(context)
        PayRepository.createAliPayOrder(cashInECoinAmount)
            .subscribe(object : ResponseObserver<BaseResponse<AlipayOrderEntity>, Any>() {
                override fun onSuccess(response: BaseResponse<AlipayOrderEntity>) {
                    LogUtils.info("AlipayHelperModel", response.data?.order)
                    // If the order is null or empty, payOrder toasts and returns, so
                    // payResultConsumer is never invoked.
                    context.payOrder(response.data?.order) {
                        payResultConsumer.invoke(it, isFirstCharge)
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {
                    LogUtils.error("AlipayHelperModel", response?.message)
                    ToastUtil.show(EVBaseNetworkClient.getAppContext(), response?.message)
                }

                override fun onOtherError(e: Throwable) {
                    LogUtils.error("AlipayHelperModel", e.message)
                    ToastUtil.show(EVBaseNetworkClient.getAppContext(), e.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    loadingDialog?.dismiss()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    loadingDialog?.showWithText("获取订单...")
                }
            })
    }

    /**
     * The amount is sent to requestWithdraw as a decimal string, for example 100 becomes "100".
     * processFinishBlock runs only on a successful WeChat payment and receives isFirstCharge.
     */
    fun requestWechatPayment(
        context: Activity,
        isFirstCharge: Boolean,
        cashInECoinAmount: Int,
        processFinishBlock: (Boolean) -> Unit
    ) {
        ensureDialog(context)
        GiftRepository.requestWithdraw(cashInECoinAmount.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<BaseResponse<WxTokenResponse>, Any>() {
                override fun onSuccess(response: BaseResponse<WxTokenResponse>) {
                    // When data is null nothing else happens: no client is built and
                    // processFinishBlock is not called.
                    response.data?.let {
                        // Each returned field goes to pay in the order the server supplied it,
                        // with packageX as the package value.
                        WxPayClient(context, WxPayType.APP).apply {
                            loadingDialog?.showWithText("支付中...")
                            pay(
                                it.appid,
                                it.partnerid,
                                it.prepayid,
                                it.packageX,
                                it.noncestr,
                                it.timestamp,
                                it.sign,
                                object : PayResultListener {
                                    // Success is the only path that calls processFinishBlock; the
                                    // other outcomes just close the dialog.
                                    override fun onComplete(data: Bundle?) {
                                        ToastUtil.showRes(context, R.string.msg_cash_in_success)
                                        loadingDialog?.dismiss()
                                        processFinishBlock.invoke(isFirstCharge)
                                    }

                                    // On an error the user gets the failure toast, and the caller
                                    // gets no callback.
                                    override fun onError() {
                                        ToastUtil.showRes(context, R.string.msg_pay_failed)
                                        loadingDialog?.dismiss()
                                    }

                                    // Cancelling shows no toast and skips the callback, so the
                                    // caller cannot tell a cancel from a lack of response.
                                    override fun onCancel() {
                                        loadingDialog?.dismiss()
                                    }
                                })
                        }
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {
                    LogUtils.error("AlipayHelperModel", response?.message)
                    ToastUtil.show(EVBaseNetworkClient.getAppContext(), response?.message)
                }

                override fun onOtherError(e: Throwable) {
                    LogUtils.error("AlipayHelperModel", e.message)
                    ToastUtil.show(EVBaseNetworkClient.getAppContext(), e.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    loadingDialog?.dismiss()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    loadingDialog?.showWithText("获取订单...")
                }
            })
    }

    /**
     * 支付订单
     * @param orderId
     * @param processFinishBlock
     */
    private fun Activity.payOrder(orderId: String?, processFinishBlock: (PayResult) -> Unit) {
        // Catches both a null order and an empty one before the SDK is started.
        if (orderId.isNullOrEmpty()) {
            ToastUtil.show(EVBaseNetworkClient.getAppContext(), "订单异常")
            return
        }
        // PayTask.pay blocks until the Alipay flow ends, so the call is wrapped in an Observable
        // that runs on the IO scheduler. Its result is observed on the main thread, so the
        // consumer can touch UI.
        Observable.create<String> { emitter ->
            emitter.executeAlipayPay(this, orderId)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onComplete() {
                    loadingDialog?.dismiss()
                }

                // The dialog's text switches to the Alipay step, and onComplete dismisses it.
                override fun onSubscribe(d: Disposable) {
                    loadingDialog?.showWithText("调用支付宝...")
                }

                // The SDK's raw result string is parsed into PayResult before it reaches
                // processFinishBlock.
                override fun onNext(t: String) {
                    val result = PayResult(t)
                    processFinishBlock.invoke(result)
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * 执行支付宝支付
     * @receiver ObservableEmitter<String>
     * @param activity Activity
     * @param orderId String
     */
    private fun ObservableEmitter<String>.executeAlipayPay(
        activity: Activity,
        orderId: String
    ) {
        // PayTask is bound to the given Activity, which the SDK uses to show its payment screens.
        val alipay = PayTask(activity)
        // The call waits for the user to finish in Alipay and returns one result string. That
        // string is emitted once, and then the stream completes.
        val result: String = alipay.pay(orderId, true)
        onNext(result)
        onComplete()
    }
}

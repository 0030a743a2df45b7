/*
 * Sends two manager requests through ManagerRepository, subscribing on the io scheduler and
 * delivering results on the main thread. Each request gets an observer subclass of
 * ResponseObserver: ToastObserver shows a fixed success toast and then calls back with true, while
 * CallbackObserver hands the whole response to the caller. Both toast the server's message when
 * the request fails and only print any other error, so callers get no callback in those cases.
 */
package com.talteren.network.model

import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastUtil
import com.talteren.network.repository.ManagerRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AnchorManagerModel : ViewModel() {

    fun requestWithToast(name:String, toast:String, callback: (Boolean) -> Unit) {
        ManagerRepository.freezeUser(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ToastObserver(toast,callback))
    }

    /**
     * The callback is only ever invoked on success and always with true.
     */
    class ToastObserver(private val toast:String, private val callback: (Boolean) -> Unit): ResponseObserver<Any,Any>(){
        override fun onSuccess(t: Any) {
            ToastUtil.showText(EVBaseNetworkClient.context, toast)
            callback(true)
        }

        override fun onFail(response: FailResponse<Any>?) {
            // The message may be null when the failure carries no response.
            ToastUtil.showText(EVBaseNetworkClient.context, response?.message)
        }

        override fun onOtherError(e: Throwable) {
            e.printStackTrace()
        }

    }

    fun bindAccount(name: String,mTargetName:String,type:String,number:String,callback: (BaseResponse<Any>) -> Unit) {
        ManagerRepository.submitReport(name,mTargetName,type,number).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(CallbackObserver(callback))
    }

    /**
     * The caller receives the full BaseResponse, so it can read fields beyond the payload.
     */
    class CallbackObserver(private val callback: (BaseResponse<Any>) -> Unit): ResponseObserver<BaseResponse<Any>,Any>(){
        override fun onSuccess(t: BaseResponse<Any>) {
            callback(t)
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil.showText(EVBaseNetworkClient.context, response?.message)
        }

        override fun onOtherError(e: Throwable) {
            e.printStackTrace()
        }

    }

}

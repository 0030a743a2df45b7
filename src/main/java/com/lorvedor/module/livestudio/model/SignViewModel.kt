/*
 * Wraps two sign-in requests to SignRepository, each run on the io scheduler with the result
 * handled on the main thread. signIn sends the given day and, on success, calls the caller's
 * lambda without passing the response. Its onError, onFail and onOtherError paths each show the
 * same short toast. loadSignInfo hands the fetched, possibly null, entity to its lambda. Its
 * failure handlers are empty, so on failure the lambda is not called and nothing is shown.
 * Overrides that only call super add no behavior.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.ViewModel

import com.brivatix.common.util.ToastUtil
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.SignEntity
import com.talteren.network.repository.SignRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SignViewModel : ViewModel() {

    fun signIn(day: Int, onSuccess: () -> Unit) {
        SignRepository.signIn(day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<Any, Any>() {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    // The toast is shown after the base handling has run.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ToastUtil.showShort(EVBaseNetworkClient.getContext(), "抱歉，签到失败!")
                    }

                    override fun onFail(response: FailResponse<Any>?) {
                        ToastUtil.showShort(EVBaseNetworkClient.getContext(), "抱歉，签到失败!")
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onOtherError(e: Throwable) {
                        ToastUtil.showShort(EVBaseNetworkClient.getContext(), "抱歉，签到失败!")
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    // The response body is ignored. Only the fact of success reaches the caller.
                    override fun onSuccess(result: Any?) {
                        onSuccess.invoke()
                    }

                })
    }

    fun loadSignInfo(onSuccess: (SignEntity?) -> Unit) {
        SignRepository.getSignInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<SignEntity, Any>() {
                    // The entity is nullable and is passed on unchecked, so the caller must handle
                    // null.
                    override fun onSuccess(entity: SignEntity?) {
                        onSuccess.invoke(entity)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    // Failures are swallowed here and in onOtherError, so the caller's lambda is
                    // never called for a failed request.
                    override fun onFail(response: FailResponse<Any>?) {
                    }

                    override fun onOtherError(e: Throwable) {
                    }

                })
    }
}

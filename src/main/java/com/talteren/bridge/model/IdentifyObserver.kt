/*
 * Passes a successful identification result to the required callback. A failed response shows its
 * message as a toast, while other errors only print a stack trace, so the callback never runs on
 * failure.
 */
package com.talteren.bridge.model

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastUtil
import com.talteren.network.response.IdentifyEntity

class IdentifyObserver(val callBack: (IdentifyEntity) -> Unit) : ResponseObserver<IdentifyEntity, Any?>() {
    override fun onSuccess(response: IdentifyEntity) {
        callBack.invoke(response)
    }

    override fun onFail(errResponse: FailResponse<Any?>?) {
        // no toast for session errors
        if (errResponse?.message?.contains("session") ==true){
            return
        }
        ToastUtil.show(EVBaseNetworkClient.getContext(), errResponse?.message)
    }

    override fun onOtherError(e: Throwable) {
        e.printStackTrace()
    }
}

/*
 * Reduces a request to a success flag: the optional callback gets true for any successful
 * response, whatever its content, and false on a failed response or any other error.
 */
package com.talteren.bridge.model

import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse

class BooleanObserver(private val callBack:((Boolean)->Unit)?) : ResponseObserver<Any, Any?>() {
    override fun onSuccess(response: Any) {
        callBack?.invoke(true)
    }

    override fun onFail(errResponse: FailResponse<Any?>?) {
        callBack?.invoke(false)
    }

    override fun onOtherError(e: Throwable) {
        e.printStackTrace()
        callBack?.invoke(false)
    }
}

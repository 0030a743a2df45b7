/*
 * Adapts a plain no-argument callback to a ResponseObserver: success runs the callback and ignores
 * the body, while failures and other errors are only logged under the CoverWallVModel tag.
 */
package com.lorvedor.module.livestudio.model

import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.LogUtils

class CoverWallObserver(private val callBack: () -> Unit) : ResponseObserver<Any, Any>() {

    override fun onFail(response: FailResponse<Any>?) {
        LogUtils.log("CoverWallVModel", response?.message)
    }


    override fun onOtherError(e: Throwable) {
        LogUtils.log("CoverWallVModel", e.message)
    }

    override fun onSuccess(t: Any) {
        callBack()
    }
}

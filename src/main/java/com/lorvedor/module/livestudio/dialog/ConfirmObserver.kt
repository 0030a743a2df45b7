/*
 * Handles the reply to IdentifyDialog's purchase request: success shows a toast and reports true,
 * a failure coded like identifyCode reports false, and other failures only show their message.
 */
package com.lorvedor.module.livestudio.dialog

import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastUtil

class ConfirmObserver(private val callBack: (Boolean) -> Unit, val dialog: IdentifyDialog): ResponseObserver<Any, Any>() {
        override fun onFail(response: FailResponse<Any>?) {
            // Codes are compared as text, so only "19009" matches; a null response falls to the
            // toast branch.
            if (response?.code == dialog.identifyCode.toString()) {
                callBack(false)
            } else {
                ToastUtil.showText(EVBaseNetworkClient.context, response?.message)
            }
        }

        override fun onOtherError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onSuccess(t: Any) {
            ToastUtil.showRes(EVBaseNetworkClient.context, R.string.operate_success)
            callBack(true)
        }
    }

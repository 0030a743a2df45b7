/*
 * A network observer base that turns two known failure codes into localized toasts and stays
 * silent on every other failure code. Errors other than failed responses only print their stack
 * trace. Subclasses inherit this handling, and passing showToast = false turns off the toasts.
 */
package app.network.observer

import app.network.R
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.NetworkObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.common.util.ToastUtil

abstract class ChatErrorObserver<T>(private val showToast: Boolean = true) : NetworkObserver<T>() {


    override fun onOtherError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * Toasts need a non-null response with a non-null code; codes other than the two listed are
     * ignored.
     */
    override fun onFail(response: BaseResponse<T>?) {
        if (showToast && response != null) {
            response.code?.let {
                when (it) {
                    "E_SHUTUP" -> ToastUtil.showRes(EVBaseNetworkClient.ContextProvider.getContext(),
                            R.string.bridge_msg_live_comment_shut_up)
                    "E_SENSITIVE_WORDS" -> ToastUtil.showRes(EVBaseNetworkClient.ContextProvider.getContext(),
                            R.string.bridge_chat_str_msg_sensitive)
                    else -> {
                    }
                }
            }
        }
    }
}

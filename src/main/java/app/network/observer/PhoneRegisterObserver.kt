/*
 * A response observer base for phone registration that turns failed responses into toasts. Other
 * errors only print their stack trace. Setting showToast to false turns off every toast.
 */
package app.network.observer

import app.network.R
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.NumberUtils
import com.brivatix.common.util.ToastUtil

abstract class PhoneRegisterObserver<T1, T2>(private val showToast: Boolean = true) : ResponseObserver<T1, T2>() {


    override fun onOtherError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    override fun onFail(response: FailResponse<T2>?) {
        if (showToast && response != null) {
            // The code string is parsed as an integer. 19305 and 19306 show fixed string
            // resources, and any other value shows the server's message, or empty text when that
            // message is null.
            when (NumberUtils.parseInt(response.code)) {
                19305 -> ToastUtil.showRes(EVBaseNetworkClient.ContextProvider.getContext(), R.string.bridge_msg_phone_registered)
                19306 -> ToastUtil.showRes(EVBaseNetworkClient.ContextProvider.getContext(), R.string.bridge_msg_registered_error)
                //默认的
                else -> ToastUtil.showText(EVBaseNetworkClient.ContextProvider.getContext(), response.message ?: "")
            }
        }
    }
}

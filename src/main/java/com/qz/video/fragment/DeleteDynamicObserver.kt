/*
 * Reports a finished trend deletion: on success it shows the delete-success toast from the network
 * client's context and posts an EventBusMessage with code 50.
 */
package com.qz.video.fragment

import app.network.observer.PhoneRegisterObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil
import com.qz.video.bean.eventbus.EventBusMessage
import com.rose.lily.R
import org.greenrobot.eventbus.EventBus

class DeleteDynamicObserver : PhoneRegisterObserver<Any?, Any>() {
    override fun onSuccess(any: Any?) {
        ToastUtil.showToast(EVBaseNetworkClient.getContext(), R.string.delete_trends_sucess)
        EventBus.getDefault().post(EventBusMessage(50))
    }
}

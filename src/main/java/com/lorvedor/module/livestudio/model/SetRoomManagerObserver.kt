/*
 * Handles the reply to granting manager rights by name. On success it marks the row at position as
 * a manager, records a new Manager with the name and super flag in the local private-manager
 * store, and runs the callback. A failure response is shown as a toast and leaves the row, the
 * store and the callback untouched.
 */
package com.lorvedor.module.livestudio.model

import com.lorvedor.module.livestudio.bean.message.BooleanBean
import com.lorvedor.module.livestudio.bean.message.ManagerObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.Manager

class SetRoomManagerObserver(
    private val position: Int,
    private val model: FansGuardModel,
    private val name: String,
    private val superManager: Boolean,
    private val callBack: () -> Unit
): ResponseObserver<BooleanBean, Any>() {
    override fun onSuccess(t: BooleanBean) {
        // -1, the default from setRoomManager, skips the row update.
        if (position != -1) {
            model.managerChange.value = ManagerObserver(position, true)
        }
        val manager = Manager()
        manager.name = name
        manager.superManager = superManager
        AppLocalConfig.addPrivateManager(manager)
        callBack()
    }

    override fun onFail(response: FailResponse<Any>?) {
        ToastUtil.show(EVBaseNetworkClient.context, response?.message)
    }

    /**
     * Other errors show their message as a toast, with no row update and no callBack.
     */
    override fun onOtherError(e: Throwable) {
        ToastUtil.show(EVBaseNetworkClient.context, e.message)
    }
}

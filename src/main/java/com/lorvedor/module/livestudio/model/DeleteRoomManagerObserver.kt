/*
 * Handles the reply to removing a room manager. On any emitted item it marks the list row at
 * position as no longer a manager, drops the name from the local private-manager store and runs
 * the callback. Errors print a stack trace and show the exception message as a toast.
 */
package com.lorvedor.module.livestudio.model

import com.lorvedor.module.livestudio.bean.message.BooleanBean
import com.lorvedor.module.livestudio.bean.message.ManagerObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.utils.AppLocalConfig
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DeleteRoomManagerObserver(private val position: Int, private val model: FansGuardModel, private val name: String?, private val callBack: () -> Unit) : Observer<BooleanBean> {
    override fun onNext(t: BooleanBean) {
        // -1 is the default from deleteRoomManager and means no list row needs updating.
        if (position != -1) {
            model.managerChange.value = ManagerObserver(position, false)
        }
        AppLocalConfig.removePrivateManager(name)
        callBack()
    }

    override fun onSubscribe(d: Disposable) = Unit

    override fun onError(e: Throwable) {
        e.printStackTrace()
        ToastUtil.show(EVBaseNetworkClient.context, e.message)
    }

    override fun onComplete() = Unit

}

/*
 * Turns a room-manager response into one flat list. Server super managers are cached first, then
 * regular managers are copied in and any user super managers are flagged and appended. The same
 * list instance goes to the callback, the model's roomManagers LiveData and the local
 * private-manager store. For example, managers [a, b] and user super managers [c] become [a, b, c]
 * with c flagged.
 */
package com.lorvedor.module.livestudio.model

import com.lorvedor.module.livestudio.bean.message.RoomManager
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.Manager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class RoomManagerListObserver(private val callBack: (ArrayList<Manager>) -> Unit, private val model: FansGuardModel) : Observer<RoomManager> {
    override fun onNext(t: RoomManager) {
        AppLocalConfig.setCachedManagers(t.superManagers)
        ArrayList<Manager>().run {
            t.managers?.let { this.addAll(it) }
            val userSuperManagers = t.userSuperManagers
            // In this branch the callback runs before roomManagers is set; in the other branch it
            // runs last.
            if (userSuperManagers.isNullOrEmpty()){
                callBack(this)
                model.roomManagers.value = this
                AppLocalConfig.updatePrivateManagers(this)
            } else {
                // user super managers are flagged and appended after the regular managers
                for (i in 0..userSuperManagers.size-1) {
                    userSuperManagers[i].superManager = true
                }
                this.addAll(userSuperManagers)
                model.roomManagers.value = this
                AppLocalConfig.updatePrivateManagers(this)
                callBack(this)
            }
        }

    }

    override fun onSubscribe(d: Disposable) = Unit

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() = Unit

}

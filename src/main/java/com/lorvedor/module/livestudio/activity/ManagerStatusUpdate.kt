/*
 * Writes the given status into data's manager status unconditionally, without comparing it to the
 * current value.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.viewlibrary.interfaces.WatcherInfo

object ManagerStatusUpdate : (Int, WatcherInfo) -> Unit {

    override fun invoke(status: Int, data: WatcherInfo) {
        data.updateManagerStatus(status)
    }
}

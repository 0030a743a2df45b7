/*
 * Writes the given manager status to the watcher unconditionally, unlike the level updaters, which
 * only raise values.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.viewlibrary.interfaces.WatcherInfo

object ManagerStatusUpdate : (Int, WatcherInfo) -> Unit {
    override fun invoke(status: Int, data: WatcherInfo) {
        data.updateManagerStatus(status)
    }
}

/*
 * Raises a watcher's level to the given one only when it is higher; an equal or lower level leaves
 * it unchanged.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.viewlibrary.interfaces.WatcherInfo

object LevelMessageEntityUpdate : (Int, WatcherInfo) -> Unit {
    override fun invoke(level: Int, data: WatcherInfo) {
        if (level > data.level) {
            data.updateLevel(level)
        }
    }
}

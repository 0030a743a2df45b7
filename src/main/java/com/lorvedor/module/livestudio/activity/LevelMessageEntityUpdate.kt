/*
 * Raises data's level to the given value only if it is higher; equal or lower values leave it
 * unchanged.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.viewlibrary.interfaces.WatcherInfo

object LevelMessageEntityUpdate : (Int, WatcherInfo) -> Unit {

    override fun invoke(level: Int, data: WatcherInfo) {
        if (level > data.level) {
            data.updateLevel(level)
        }
    }
}

/*
 * Raises data's secondary level to the given value only if it exceeds the current one; otherwise
 * nothing changes.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.viewlibrary.interfaces.WatcherInfo

object UiManagerLevelUpdate11 : (Int, WatcherInfo) -> Unit {

    override fun invoke(level: Int, data: WatcherInfo) {
        if (level > data.secondaryLevel()) {
            data.updateSecondaryLevel(level)
        }
    }
}

/*
 * When level exceeds data's tertiary level, it stores the new value and then calls
 * syncTertiaryLevel; otherwise data is left untouched.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.viewlibrary.interfaces.WatcherInfo

object UiManagerLevelUpdate13 : (Int, WatcherInfo) -> Unit {

    override fun invoke(level: Int, data: WatcherInfo) {
        if (level > data.tertiaryLevel()) {
            data.updateTertiaryLevel(level)
            data.syncTertiaryLevel(level)
        }
    }
}

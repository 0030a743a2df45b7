/*
 * Callback that only ever raises gt values and never lowers them.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.viewlibrary.interfaces.WatcherInfo

class CommentGtUpdate(private val fragment: LiveStudioFragment, private val value: Int) :
    (Int, WatcherInfo) -> Unit {
    override fun invoke(gb: Int, data: WatcherInfo) {
        if (gb > data.gtLevel()) {
            data.updateGtLevel(gb)
        }
        // Skipped when fgtRunAnalysis is null. A stored gt of 3 with value 5 becomes 5, and with
        // value 2 it stays 3.
        if (fragment.fgtRunAnalysis != null && value > (fragment.fgtRunAnalysis?.gt
                ?: 0)
        ) {
            fragment.fgtRunAnalysis?.gt = value
        }
    }
}

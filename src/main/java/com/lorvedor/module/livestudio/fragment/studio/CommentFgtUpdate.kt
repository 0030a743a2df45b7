/*
 * Callback that only ever raises fgt values and never lowers them.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.viewlibrary.interfaces.WatcherInfo

class CommentFgtUpdate(private val fragment: LiveStudioFragment, private val value: Int) :
    (Int, WatcherInfo) -> Unit {
    override fun invoke(fgb: Int, data: WatcherInfo) {
        if (fgb > data.fgtLevel()) {
            data.updateFgtLevel(fgb)
        }
        // Skipped when fgtRunAnalysis is null. A stored fgt of 3 with value 5 becomes 5, and with
        // value 2 it stays 3.
        if (fragment.fgtRunAnalysis != null && value > (fragment.fgtRunAnalysis?.fgt
                ?: 0)
        ) {
            fragment.fgtRunAnalysis?.fgt = value
        }
    }
}

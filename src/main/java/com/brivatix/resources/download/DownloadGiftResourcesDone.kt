/*
 * Completion handler for a download run: it logs the shared counters and passes true to listener
 * if a positive total was recorded, else false. mIndex is only logged, so the finished count is
 * never compared with the total.
 */
package com.brivatix.resources.download

import com.brivatix.common.util.LogUtils
import kotlin.jvm.internal.Ref

internal class DownloadGiftResourcesDone(private val mTotal: Ref.IntRef, private val mIndex: Ref.IntRef,
                                         private val listener: (Boolean) -> Unit) : Function0<Unit> {
    override fun invoke() {
        LogUtils.log(DownloadUtils.getTag(), "完成 mTotal = ${mTotal.element}  mIndex = ${mIndex.element}")
        if (mTotal.element > 0) {
            listener.invoke(true)
        } else {
            listener.invoke(false)
        }
    }
}

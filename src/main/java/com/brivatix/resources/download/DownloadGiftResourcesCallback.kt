/*
 * Per-item progress handler whose signature matches the downloadResources callback: it copies
 * index and total into shared Ref counters, ignores the spec argument and forwards both numbers to
 * the optional progress lambda.
 */
package com.brivatix.resources.download

import com.brivatix.resources.download.bean.DownloadSpec
import kotlin.jvm.internal.Ref

internal class DownloadGiftResourcesCallback (
    private val mIndex: Ref.IntRef,
    private val mTotal: Ref.IntRef,
    private val progress: ((Int, Int) -> Unit)?)
    : Function3<DownloadSpec?, Int, Int, Unit> {

    override fun invoke(p1: DownloadSpec?, index: Int, total: Int) {
        mIndex.element = index
        mTotal.element = total
        progress?.invoke(mIndex.element, mTotal.element)
    }
}

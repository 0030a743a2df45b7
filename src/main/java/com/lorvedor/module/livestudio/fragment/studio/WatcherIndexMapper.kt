/*
 * Stores the given index on a WatcherInfo, then replaces it with the fragment's mapIndex result
 * for that index.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.viewlibrary.interfaces.WatcherInfo

internal class WatcherIndexMapper(private val fragment:LiveStudioFragment) : (Int,WatcherInfo)->Unit {
	override fun invoke(index: Int, data: WatcherInfo) {
		data.index = index
		data.index = fragment.mapIndex(data.index)
	}
}

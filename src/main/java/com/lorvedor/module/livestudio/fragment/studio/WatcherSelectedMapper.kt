/*
 * Stores the given selected value on a WatcherInfo, then replaces it with the fragment's mapIndex
 * result for it.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.viewlibrary.interfaces.WatcherInfo

internal class WatcherSelectedMapper(private val fragment:LiveStudioFragment) : (Int, WatcherInfo)->Unit {
	override fun invoke(selected: Int, data: WatcherInfo) {
		data.selected = selected
		data.selected = fragment.mapIndex(data.selected)
	}
}

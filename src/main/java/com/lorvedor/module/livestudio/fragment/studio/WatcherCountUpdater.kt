/*
 * Raises a WatcherInfo's totalCount and count to the given number when it is larger. It then
 * raises the fragment's comment info agt to value when value is larger, treating a null agt as 0.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.viewlibrary.interfaces.WatcherInfo

internal class WatcherCountUpdater(private val fragment: LiveStudioFragment, private val value: Int) :
	(Int, WatcherInfo) -> Unit {
	override fun invoke(number: Int, data: WatcherInfo) {
		// For example, number 120 against totalCount 100 sets both fields to 120, while 80 leaves
		// them unchanged.
		if (number > data.totalCount) {
			data.totalCount = number
			data.count = number
		}

		if (LiveStudioFragment.getCommentInfo(fragment) != null) {
			if (value > (LiveStudioFragment.getCommentInfo(fragment)?.agt ?: 0)) {
				LiveStudioFragment.getCommentInfo(fragment)?.agt = value
			}
		}
	}
}

/*
 * Entry data with a checked flag that any caller can change.
 */
package com.lorvedor.module.livestudio.dialog

class WatcherMoreItem(
    val index: Int,
    val title: String,
    val watcherMoreActionType: WatcherMoreActionType,
    var checked: Boolean
)

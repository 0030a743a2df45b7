/*
 * Entry data; checked can be reassigned by any caller, while enabled keeps its constructor value.
 */
package com.lorvedor.module.livestudio.dialog

class AnchorMoreItem(
    val index: Int,
    val title: String,
    val anchorMoreActionType: AnchorMoreActionType,
    val visible: Boolean,
    checked: Boolean,
    enabled: Boolean
) {
    var checked = checked
    var enabled = enabled
        private set

}

/*
 * Entry data; checked and enabled have private setters and so keep their constructor values.
 */
package com.lorvedor.module.livestudio.dialog

class ShareMoreItem(
    val index: Int,
    val title: String,
    val anchorMoreActionType: ShareMoreType,
    val visible: Boolean,
    checked: Boolean,
    enabled: Boolean
) {
    var checked = checked
        private set
    var enabled = enabled
        private set

}

package com.lorvedor.sdk.viewlibrary.dialog.mic

/** A user in the link-mic dialogs' waiting list; isSelected marks the one the anchor picked. */
data class LinkMicDialogUserItem(
    val userId: String?,
    val nickname: String?,
    val avatarUrl: String?,
    val isMystery: Boolean?
) {
    val name: String?
        get() = userId

    var isSelected: Boolean = false
}

package com.lorvedor.sdk.viewlibrary.dialog.mic

/** What the anchor's link-mic dialog reports: the anchor agreed to link with the selected user. */
interface AnchorLinkMicListener {
    fun onAgreeLinkMic(user: LinkMicDialogUserItem)
}

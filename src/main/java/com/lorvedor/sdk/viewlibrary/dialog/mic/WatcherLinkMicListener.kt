package com.lorvedor.sdk.viewlibrary.dialog.mic

/** What the watcher's link-mic dialog reports: the watcher applies to link, or withdraws. */
interface WatcherLinkMicListener {
    fun onApplyLinkMic()
    fun onCancelLinkMic()
}

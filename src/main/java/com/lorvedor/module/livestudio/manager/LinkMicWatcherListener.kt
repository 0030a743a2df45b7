package com.lorvedor.module.livestudio.manager

import com.lorvedor.sdk.viewlibrary.dialog.mic.WatcherLinkMicListener

/** The watcher's link-mic dialog choices, carried out by the room's right-hand entries. */
internal class LinkMicWatcherListener(
    private val manager: LiveRoomMiddleRightWatcherComponentManager
) : WatcherLinkMicListener {

    override fun onApplyLinkMic() = manager.applyLinkMic()

    override fun onCancelLinkMic() = manager.cancelLinkMic()
}

package com.talteren.bridge.view

/** Told which share target the user picked in a ShareView. */
interface ShareItemListener {
    fun onShareClick(shareType: ShareType)
}

package com.lorvedor.evlivemodule.listener

/** The anchor's push: started (with its room and address), pushing or not, and stopped. */
interface PushStateListener {
    fun onPushStart(vid: String, pushUrl: String)

    fun onPushStateChanged(isPushing: Boolean)

    fun onLiveStop(vid: String)
}

package com.lorvedor.sdk.network.listener

/** Told (on the main thread) when the server no longer accepts the signed-in session. */
interface SessionListener {
    fun onInvalidSession()
}

package com.lorvedor.sdk.network.zeus.callback

/** Progress of EVBaseNetworkClient.loadConfig, reported on the main thread. */
interface ConfigLoadListener {
    fun onStart()
    fun onProgress(localVersion: Int, newVersion: Int)
    fun onSuccess(expiration: Long)
}

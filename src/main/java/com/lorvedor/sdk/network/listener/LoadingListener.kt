package com.lorvedor.sdk.network.listener

/** Told when a request starts and when it has finished, whatever its outcome. */
interface LoadingListener {
    fun onStart()
    fun onFinish()
}

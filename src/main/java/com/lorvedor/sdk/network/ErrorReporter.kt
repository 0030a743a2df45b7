package com.lorvedor.sdk.network

/**
 * Receives the requests that failed on the network once EvNetworkApi.startEvent has switched
 * reporting on, tagged with the event type given there.
 */
fun interface ErrorReporter {
    fun report(eventType: Int, url: String, error: Throwable)
}

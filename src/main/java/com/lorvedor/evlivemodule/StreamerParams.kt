package com.lorvedor.evlivemodule

/** The stream of a started live: video id, push address and the room message server. */
data class StreamerParams(
    val vid: String,
    val pushUrl: String,
    val ip: String,
    val port: String
)

package com.qz.video.bean

/** An account that signed in by id before: its id, the stored password token and the avatar. */
data class IDAccount(
    var name: String,
    var token: String,
    var logoUrl: String
)

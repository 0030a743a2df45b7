package com.talteren.network.livedatabus

/** Bus value: mention this user (name, nickname) in the room comment box. */
data class AtParameter(val name: String, val atNickname: String)

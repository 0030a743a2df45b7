package com.lorvedor.sdk.im.enums

/** The states of the IM socket connection. */
enum class IMSocketStatus {
    NONE,
    CONNECTING,
    CONNECTED,
    ERROR,
    RELEASE
}

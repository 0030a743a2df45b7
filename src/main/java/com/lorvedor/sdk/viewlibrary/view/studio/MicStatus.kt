package com.lorvedor.sdk.viewlibrary.view.studio

/** The link-mic state of the current user: none, waiting in the queue, or on mic. */
enum class MicStatus {
    NONE,
    WAITING,
    CONNECTED
}

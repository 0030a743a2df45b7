package com.lorvedor.sdk.viewlibrary.view.studio

/**
 * The PK state shown by LiveStudioPKButton: none, one of the waiting / inviting / connecting
 * states (shown alike), or connected.
 */
enum class PKStatus {
    NONE,
    RANDOM_PK_WAITING,
    ONE_WAY_PK_WAITING,
    DESIGNATE_PK_WAITING,
    PK_INVITING,
    PK_CONNECTING,
    CONNECTED
}

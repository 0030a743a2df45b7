package com.lorvedor.sdk.im.annotation

/**
 * The content types of private (IM) messages; type is the server's messageContentType code
 * (0 text, 1 image, 2 red envelope, 3 private chat call, 4 video, 5 gift, 6 live share as the
 * legacy chat uses them).
 */
enum class MessageType(val type: String) {
    TEXT("0"),
    IMAGE("1"),
    RED_ENVELOPE("2"),
    PRIVATE_CHAT("3"),
    VIDEO("4"),
    GIFT("5"),
    LIVE("6"),
    TRANSFER("7"),
    HOOK_UP("8"),
    OPEN_RED_ENVELOPE("9"),
    SEEK_TEXT("10")
}

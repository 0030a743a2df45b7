package com.renrovia.im.view

/** The row kinds of the chat content list: my messages on the right, the other user's on the left. */
enum class ChatContentItemType(val type: Int) {
    RIGHT_TEXT(1),
    RIGHT_IMAGE(2),
    RIGHT_RED_ENVELOPE(3),
    RIGHT_PRIVATE_CHAT(4),
    RIGHT_VIDEO(5),
    RIGHT_GIFT(6),
    RIGHT_LIVE(7),
    RIGHT_TRANSFER(8),
    RIGHT_HOOK_UP(9),
    RIGHT_OPEN_RED_ENVELOPE(10),
    LEFT_TEXT(11),
    LEFT_IMAGE(12),
    LEFT_RED_ENVELOPE(13),
    LEFT_PRIVATE_CHAT(14),
    LEFT_VIDEO(15),
    LEFT_GIFT(16),
    LEFT_LIVE(17),
    LEFT_TRANSFER(18),
    LEFT_HOOK_UP(19),
    LEFT_OPEN_RED_ENVELOPE(20),
    UNKNOWN(-1)
}

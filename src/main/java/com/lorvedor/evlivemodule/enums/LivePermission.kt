package com.lorvedor.evlivemodule.enums

/** Who may watch a live; type is the server's permission code. */
enum class LivePermission(val type: Int) {
    PUBLIC(0),
    SHARE(1),
    PRIVATE(2),
    ALL_FRIENDS(3),
    PART_FRIENDS(4),
    PART_FRIENDS_LIMIT(5),
    PAID(7),
    PRIVATE_CHAT(8),
    UNKNOWN(-1)
}

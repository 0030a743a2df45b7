package com.lorvedor.sdk.viewlibrary.extension

/** Which corners of a view setRoundedOutline rounds. */
enum class Orientation {
    LEFT_TOP_BOTTOM,
    TOP_LEFT_RIGHT,
    RIGHT_TOP_BOTTOM,
    BOTTOM_LEFT_RIGHT,
    ALL
}

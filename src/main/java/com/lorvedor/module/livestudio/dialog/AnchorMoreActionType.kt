package com.lorvedor.module.livestudio.dialog

/** The actions of the anchor's "more" panel. */
enum class AnchorMoreActionType {
    BEAUTY_CONSOLE,
    MIC_SWITCH,
    FLASHLIGHT_SWITCH,
    CAMERA_SWITCH,
    SHARE,
    SCREEN_CAPTURE,
    PRIVATE_LETTER,
    GIFT_ANIMATION_SWITCH,
    PERMISSION_SWITCH,
    PERMISSION_OPEN,
    UPDATE_PRICE,
    GRAB_SEAT,
    WAREHOUSE
}

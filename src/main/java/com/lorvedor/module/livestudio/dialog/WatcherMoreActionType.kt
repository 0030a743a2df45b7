package com.lorvedor.module.livestudio.dialog

/** The actions of a viewer's "more" panel. */
enum class WatcherMoreActionType {
    SHARE,
    SCREEN_CAPTURE,
    PRIVATE_LETTER,
    CLEAR_SCREEN,
    RED_ENVELOPE,
    TASK_CENTER,
    POINTS_MALL,
    ACHIEVEMENT_MANAGE,
    DESIGNATION_MANAGE
}

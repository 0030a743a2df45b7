package com.lorvedor.module.livestudio.view

/** What the input panel shows under the editor. */
enum class PanelStatus {
    KEYBOARD,
    EMOJI,
    RECOMMEND
}

package com.lorvedor.sdk.viewlibrary.view.studio

/** Whose bottom bar LiveStudioBottomBar shows: the anchor's, a viewer's or a replay's. */
enum class Action {
    ANCHOR,
    WATCHER,
    PLAYBACK
}

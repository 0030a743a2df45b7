package com.lorvedor.sdk.viewlibrary.view.studio.pk

/** Whether the PK views are shown to the anchor or to a viewer. */
enum class PKViewAction {
    ANCHOR,
    WATCHER
}

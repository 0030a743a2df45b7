package com.lorvedor.module.livestudio.util

/**
 * Room-opening state shared by the studio entry points: the flag is set when a watcher room is
 * opened while other watcher screens were still on the stack.
 */
object StudioUtils {

    private var reopened = false

    fun setFlag(reopened: Boolean) {
        this.reopened = reopened
    }
}

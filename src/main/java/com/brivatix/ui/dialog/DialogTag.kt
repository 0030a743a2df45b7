package com.brivatix.ui.dialog

import java.util.concurrent.atomic.AtomicInteger

/**
 * Fragment tags for dialogs added by [BasicDialog.showDialog]; each call gives a new one, so two
 * dialogs never replace each other.
 */
object DialogTag {
    private val counter = AtomicInteger()

    @JvmStatic
    fun newTag(): String = "dialog_" + counter.incrementAndGet()
}

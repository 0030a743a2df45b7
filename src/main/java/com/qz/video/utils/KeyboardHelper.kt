/*
 * Adds a keyboard-state listener to an activity's decor view, or removes it, through
 * ScrollImageHelper, and hides the soft keyboard for any view.
 */
package com.qz.video.utils

import android.app.Activity
import android.view.View
import com.brivatix.common.util.KeyboardStateListener
import com.brivatix.common.util.ScrollImageHelper

/**
 * Tells a listener when the soft keyboard opens or closes over [activity]'s window.
 */
class KeyboardHelper(private val activity: Activity) {

    interface KeyboardListener : KeyboardStateListener

    fun setKeyboardListener(listener: KeyboardListener?) {
        val content = activity.window.decorView
        // Passing null is the only way to detach: it removes the listener from the decor view.
        if (listener == null) {
            ScrollImageHelper.removeKeyboardListener(content)
        } else {
            ScrollImageHelper.addKeyboardListener(content, listener)
        }
    }

    companion object {
        @JvmStatic
        fun hideKeyboard(view: View) = ScrollImageHelper.hideSoftInput(view)
    }
}

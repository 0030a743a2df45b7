package com.brivatix.common.util

/** Told when the soft keyboard opens or closes; [height] is the part of the window it covers. */
interface KeyboardStateListener {
    fun onKeyboardShow(height: Int)
    fun onKeyboardHide(height: Int)
}

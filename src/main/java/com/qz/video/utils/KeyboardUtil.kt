package com.qz.video.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Opens the soft keyboard for an input field. */
object KeyboardUtil {

    /** Focuses [view] and opens the keyboard once its window can take it. */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.post {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}

/*
 * Replaces an EditText's text and puts the cursor at its end; empty content leaves the field
 * unchanged.
 */
package com.lorvedor.module.livestudio.uihelper

import android.text.Selection
import android.text.TextUtils
import android.widget.EditText

fun EditText.setTextAndMoveCursorToEnd(content: String) {
    if (TextUtils.isEmpty(content)) {
        return
    }

    setText(content)
    val spannable = text
    Selection.setSelection(spannable, spannable.length)
}

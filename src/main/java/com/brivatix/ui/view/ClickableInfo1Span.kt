/*
 * Clickable span that runs the given action when tapped and draws its text in the given color,
 * with no underline.
 */
package com.brivatix.ui.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableInfo1Span(private val action: () -> Unit, private val linkTextColor: Int) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        action.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = linkTextColor
        ds.isUnderlineText = false
    }

}

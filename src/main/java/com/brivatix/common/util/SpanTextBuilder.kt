/*
 * Accumulates pieces into one SpannableStringBuilder and marks each non-empty piece's range with a
 * colour span or a ClickableSpan as it is appended. Each append returns the builder, so calls
 * chain. build returns that same builder rather than a copy, so any later append still changes
 * text already handed out.
 */
package com.brivatix.common.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/**
 * Builds text from coloured pieces; a clickable piece runs its action when tapped (the TextView
 * needs a LinkMovementMethod). A null piece is skipped.
 */
class SpanTextBuilder {

    private val builder = SpannableStringBuilder()

    fun append(text: CharSequence?, color: Int): SpanTextBuilder {
        if (text.isNullOrEmpty()) return this
        // start is read before appending so the span covers exactly the new piece: after "ab",
        // appending "cd" spans 2 to 4.
        val start = builder.length
        builder.append(text)
        // A colour of 0 adds no span, so the piece keeps the TextView's own colour.
        if (color != 0) {
            builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    fun appendClickable(text: CharSequence?, color: Int, onClick: () -> Unit): SpanTextBuilder {
        if (text.isNullOrEmpty()) return this
        val start = builder.length
        builder.append(text)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            // Paints the piece in its colour and drops the underline a link would otherwise get.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun build(): SpannableStringBuilder = builder
}

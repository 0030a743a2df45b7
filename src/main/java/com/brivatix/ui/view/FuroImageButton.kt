/*
 * An image button with a transparent background that dims to half opacity while pressed. It
 * returns to full opacity on release or cancel, and it always passes the event to the base class
 * so clicks still fire.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageButton

class FuroImageButton : AppCompatImageButton {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isClickable = true
        if (!isInEditMode) {
            // Skipped in the layout editor preview, so the preview keeps the theme background.
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                alpha = 0.5f
            }
            MotionEvent.ACTION_UP -> {
                alpha = 1.0f
            }
            MotionEvent.ACTION_CANCEL -> {
                alpha = 1.0f
            }
        }
        return super.onTouchEvent(event)
    }

}

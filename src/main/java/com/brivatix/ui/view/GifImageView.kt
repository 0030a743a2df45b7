/*
 * An image view that starts its drawable's animation when it becomes visible and stops it
 * otherwise. AnimationDrawable frames work on every API level, while AnimatedImageDrawable is only
 * driven on Android P and later. The drawable is read once during construction, so only the one
 * set from XML attributes is animated.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View

class GifImageView(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatImageView(context, attrs) {

    /**
     * Holds the drawable from init, and later setImageDrawable calls do not update it.
     */
    private var drawable: Drawable? = null

    private fun startGif() {
        when (drawable) {
            is AnimationDrawable -> (drawable as AnimationDrawable).start()
            else -> {
                // Below P any drawable other than an AnimationDrawable is left as is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    (drawable as? AnimatedImageDrawable)?.apply {
                        start()
                    }
                }
            }
        }
    }

    private fun stopGif() {
        when (drawable) {
            is AnimationDrawable -> (drawable as AnimationDrawable).stop()
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    (drawable as? AnimatedImageDrawable)?.apply {
                        stop()
                    }
                }
            }
        }
    }

    init {
        // Runs after the base constructor has applied the XML attributes, so this is the src
        // drawable or null.
        drawable = getDrawable()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * The visibility given is that of changedView, which may be an ancestor rather than this view.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            startGif()
        } else {
            stopGif()
        }
    }

}

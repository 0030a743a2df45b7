/*
 * Adds View and TextView helpers for resource colors, a rounded outline that clips the view,
 * visibility changes that skip unchanged values or wait for a delay, and compound drawables. The
 * outline provider is asked for the shape whenever the framework needs it, so the corners follow
 * the view's current size.
 */
package com.lorvedor.sdk.viewlibrary.extension

import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Resolves the id through resources.getColor, which takes no theme, while setTextColorRes below
 * goes through ContextCompat with the view's context.
 */
fun View.setBackgroundColorRes(@ColorRes color: Int) {
    this.setBackgroundColor(resources.getColor(color))
}

fun View.setRoundedOutline(radius: Int, orientation: Orientation) = setRoundedOutline(radius.toFloat(), orientation)

/**
 * Each one-sided case stretches the rounded rect past the opposite edge by radius, so those
 * corners lie outside the view and are clipped off: with width 100 and radius 10, LEFT_TOP_BOTTOM
 * spans 0 to 110 and only the left corners stay round. Any other Orientation sets no shape.
 */
fun View.setRoundedOutline(radius: Float, orientation: Orientation) {
    this.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            when(orientation) {
                Orientation.LEFT_TOP_BOTTOM -> {
                    outline?.setRoundRect(
                        0,
                        0,
                        view!!.width + radius.toInt(),
                        view.height,
                        radius
                    )
                }
                Orientation.TOP_LEFT_RIGHT -> {
                    outline?.setRoundRect(
                        0,
                        0,
                        view!!.width,
                        view.height + radius.toInt(),
                        radius
                    )
                }
                // Starts at -radius so the left corners fall outside and only the right ones stay
                // round.
                Orientation.RIGHT_TOP_BOTTOM -> {
                    outline?.setRoundRect(
                        -radius.toInt(),
                        0,
                        view!!.width,
                        view.height,
                        radius
                    )
                }
                // Starts above the top so only the bottom corners stay round.
                Orientation.BOTTOM_LEFT_RIGHT -> {
                    outline?.setRoundRect(
                        0,
                        -radius.toInt(),
                        view!!.width,
                        view.height,
                        radius
                    )
                }
                Orientation.ALL -> {
                    outline?.setRoundRect(
                        0,
                        0,
                        view!!.width,
                        view.height,
                        radius
                    )
                }
                else -> {
                }
            }
        }
    }
    // Without this the outline shapes only the shadow and the content is not clipped.
    this.clipToOutline = true
}

fun View.setVisibilityIfChanged(visibility: Int) {
    if (this.visibility != visibility) {
        this.visibility = visibility
    }
}

/** The same, for callers that pass the view as the first argument. */
@JvmName("setViewVisibilityIfChanged")
fun setVisibilityIfChanged(view: View, visibility: Int) = view.setVisibilityIfChanged(visibility)

fun View.setVisibilityDelayed(
    newVisibility: Int,
    delayTimes: Long = 0L,
    callback: (() -> Unit)? = null
) {
    // A delay of 0 or less applies the change at once and never invokes callback; only the posted
    // path calls it, after the visibility is set.
    if (delayTimes <= 0L) {
        setVisibilityIfChanged(newVisibility)
    } else {
        // postDelayed runs this on the view's UI thread after delayTimes milliseconds.
        postDelayed({
            setVisibilityIfChanged(newVisibility)
            callback?.invoke()
        }, delayTimes)
    }
}

fun TextView.setTextColorRes(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}

/** Sets the compound drawables at their intrinsic size; a side left out is cleared. */
fun TextView.setDrawables(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null
) {
    setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}

/** Puts the drawable before the text, or clears it when null. */
fun setTextViewDrawable(textView: TextView, drawable: Drawable?) {
    textView.setDrawables(left = drawable)
}

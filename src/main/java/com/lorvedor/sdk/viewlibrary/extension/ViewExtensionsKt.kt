package com.lorvedor.sdk.viewlibrary.extension

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorRes

/**
 * Resolves the color without a theme and throws Resources.NotFoundException for an unknown id.
 */
fun View.setBackgroundColorRes(@ColorRes color: Int) {
    this.setBackgroundColor(resources.getColor(color))
}

fun View.setRoundedOutline(radius: Int, orientation: Orientation) = setRoundedOutline(radius.toFloat(), orientation)

/**
 * Rounds only the named sides by stretching the rect past the opposite edge by radius, so those
 * corners fall outside the view and are clipped square. Example: width 100, radius 16 with
 * LEFT_TOP_BOTTOM gives right = 116, so only the left corners look round.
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
                Orientation.RIGHT_TOP_BOTTOM -> {
                    outline?.setRoundRect(
                        -radius.toInt(),
                        0,
                        view!!.width,
                        view.height,
                        radius
                    )
                }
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
    // Without clipping, the outline shapes only the shadow and the content keeps square corners.
    this.clipToOutline = true
}

fun View.setVisibilityIfChanged(visibility: Int) {
    // Skips the assignment when the value already matches.
    if (this.visibility != visibility) {
        this.visibility = visibility
    }
}

fun View.setVisibilityDelayed(
    newVisibility: Int,
    delayTimes: Long = 0L,
    callback: (() -> Unit)? = null
) {
    // A zero or negative delay applies the change at once and never calls callback; callback runs
    // only on the delayed path, after the change.
    if (delayTimes <= 0L) {
        setVisibilityIfChanged(newVisibility)
    } else {
        postDelayed({
            setVisibilityIfChanged(newVisibility)
            callback?.invoke()
        }, delayTimes)
    }
}

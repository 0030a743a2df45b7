/*
 * Reads the screen's orientation and the status bar height from the context's resources.
 */
package com.brivatix.commen.util

import android.content.Context
import android.content.res.Configuration

object ScreenUtils {

    enum class ScreenRotation { PORTRAIT, LANDSCAPE }

    /**
     * Any orientation other than landscape, including undefined, reports PORTRAIT.
     */
    @JvmStatic
    fun getScreenRotation(context: Context): ScreenRotation =
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ScreenRotation.LANDSCAPE
        else ScreenRotation.PORTRAIT

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Without the system dimen resource the height is 0.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}

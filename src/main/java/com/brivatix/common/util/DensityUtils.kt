package com.brivatix.common.util

import android.content.Context
import android.content.res.Resources

/**
 * dp to pixels with the display density of the given context (the system's when it is null).
 * The Int forms round to the nearest pixel.
 */
object DensityUtils {

    private fun density(context: Context?): Float =
        (context?.resources ?: Resources.getSystem()).displayMetrics.density

    @JvmStatic
    fun dp2f(context: Context?, dp: Number): Float = dp.toFloat() * density(context)

    @JvmStatic
    fun dp2px(context: Context?, dp: Number): Int = Math.round(dp2f(context, dp))

    @JvmStatic
    fun dpToPx(context: Context?, dp: Number): Int = dp2px(context, dp)

    @JvmStatic
    fun dip2px(context: Context?, dp: Number): Int = dp2px(context, dp)
}

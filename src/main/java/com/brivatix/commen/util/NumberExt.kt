package com.brivatix.commen.util

import android.content.Context
import com.brivatix.common.util.NumberUtils

/** The value as an Int; null or not a number gives 0. */
fun safeToInt(value: Any?): Int = NumberUtils.toInt(value)

/** The value as an Int; null or not a number gives [default]. */
fun safeToInt(value: Any?, default: Int): Int = value?.toString()?.trim()?.toIntOrNull() ?: default

/** The value as a Float; null or not a number gives 0. */
fun parseFloat(value: Any?): Float = NumberUtils.parseFloat(value)

fun String?.parseInt(): Int = NumberUtils.toInt(this)

/** dp in pixels. */
fun Context.dp(value: Float): Float = value * resources.displayMetrics.density

fun Context.dpToPx(value: Float): Float = dp(value)

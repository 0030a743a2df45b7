package com.brivatix.common.util

/** The text as a Long, or [default] when it is null or not a number. */
fun parseLongOrDefault(text: String?, default: Long = 0L): Long = text?.trim()?.toLongOrNull() ?: default

/** The value, or 0 when it is null. */
fun Int?.orZero(): Int = this ?: 0

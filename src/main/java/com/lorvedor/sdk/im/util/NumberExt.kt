package com.lorvedor.sdk.im.util

/** The text as a whole number (a decimal is cut to its integer part); [default] when it is not a number. */
fun String?.toLongOrDefault(default: Long = 0L): Long =
    this?.trim()?.let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() } ?: default

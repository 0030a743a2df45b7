package com.brivatix.common.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /** Milliseconds in the given pattern, such as [TimeFormat.yyyy_MM_dd_HH_mm_ss]. */
    @JvmStatic
    fun formatTime(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}

package com.brivatix.commen.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** A "yyyy-MM-dd" date; now when it cannot be read. */
    @JvmStatic
    fun parseDate(text: String?): Date = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(text?.trim() ?: "") ?: Date()
    } catch (e: ParseException) {
        Date()
    }
}

package com.brivatix.common.util

import com.lorvedor.module.livestudio.util.getConstellationByBirthday
import com.lorvedor.sdk.network.EVBaseNetworkClient
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Birthdays ("yyyy-MM-dd"), dates and countdown parts for the live room.
 */
object BirthdayUtils {

    private const val BIRTHDAY_PATTERN = "yyyy-MM-dd"

    /** Full years since the birthday, as the text shown before "岁"; "0" when it cannot be read. */
    @JvmStatic
    fun getAge(birthday: String?): String = ageInYears(birthday).toString()

    @JvmStatic
    fun ageInYears(birthday: String?): Int {
        val millis = parseTime(BIRTHDAY_PATTERN, birthday)
        if (millis == 0L) return 0
        val birth = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        var age = now[Calendar.YEAR] - birth[Calendar.YEAR]
        if (now[Calendar.MONTH] < birth[Calendar.MONTH] ||
            (now[Calendar.MONTH] == birth[Calendar.MONTH] && now[Calendar.DAY_OF_MONTH] < birth[Calendar.DAY_OF_MONTH])
        ) {
            age--
        }
        return maxOf(0, age)
    }

    @JvmStatic
    fun getConstellation(birthday: String?): String =
        if (birthday.isNullOrEmpty() || parseTime(BIRTHDAY_PATTERN, birthday) == 0L) ""
        else getConstellationByBirthday(EVBaseNetworkClient.getAppContext(), birthday)

    /** The birthday in milliseconds; now when it cannot be read. */
    @JvmStatic
    fun parseBirthdayMillis(birthday: String?): Long =
        parseTime(BIRTHDAY_PATTERN, birthday).takeIf { it != 0L } ?: System.currentTimeMillis()

    /** The text read with the pattern, in milliseconds; 0 when it does not match. */
    @JvmStatic
    fun parseTime(pattern: String, text: String?): Long {
        if (text.isNullOrBlank()) return 0L
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim())?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }

    @JvmStatic
    fun formatTime(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    @JvmStatic
    fun formatDate(millis: Long, pattern: String): String = formatTime(millis, pattern)

    /** Today as "yyyy-MM-dd". */
    @JvmStatic
    fun currentDay(): String = formatTime(System.currentTimeMillis(), BIRTHDAY_PATTERN)

    /** Seconds as [hours, minutes, seconds]: 62 gives [0, 1, 2]. */
    @JvmStatic
    fun toTimeParts(totalSeconds: Long): LongArray {
        val s = maxOf(0L, totalSeconds)
        return longArrayOf(s / 3600, s % 3600 / 60, s % 60)
    }

    @JvmStatic
    fun splitSeconds(totalSeconds: Long): LongArray = toTimeParts(totalSeconds)
}

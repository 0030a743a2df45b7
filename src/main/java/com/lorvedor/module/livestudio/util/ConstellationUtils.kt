/*
 * Turns a birthday string into a localized zodiac sign name and shows it in a TextView. The data
 * flows showConstellation → getConstellationByBirthday → parseBirthday → getConstellation.
 * parseBirthday splits the date through Calendar into year, month and day. getConstellation then
 * looks up two parallel 12-entry tables, the cutoff days and the sign string ids.
 */
package com.lorvedor.module.livestudio.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.brivatix.commen.util.DateUtils
import com.lorvedor.module.livestudio.R
import java.util.Calendar

// 每个月星座的分界日
private val cutoffDays = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

/**
 * Entry i is the sign that begins on cutoff day of month i+1, so the table starts with January's
 * new sign, not Aries.
 */
private val constellationNameIds = intArrayOf(R.string.constellation_aquarius, R.string.constellation_pisces, R.string.constellation_aries,
    R.string.constellation_taurus, R.string.constellation_gemini, R.string.constellation_cancer, R.string.constellation_leo,
    R.string.constellation_virgo, R.string.constellation_libra, R.string.constellation_scorpio, R.string.constellation_sagittarius,
    R.string.constellation_capricorn)

fun getConstellation(context: Context, month: Int, day: Int): String {
    val lastConstellationId: Int = constellationNameIds[constellationNameIds.size - 1]
    var i: Int = month - 1
    // Dates before the month's cutoff belong to the previous sign. For example, month 3 day 25
    // keeps i=2 (Aries), while month 1 day 10 drops i to -1 and falls to the last entry
    // (Capricorn). Month must be 1..12 or the array index throws.
    if (day < cutoffDays[i]) i--
    return context.getString(if (i >= 0) constellationNameIds[i] else lastConstellationId)
}

fun getConstellationByBirthday(context: Context, birthday: String): String {
    val date: IntArray? = parseBirthday(birthday)
    return if (date != null && date.size == 3) getConstellation(context, date[1], date[2]) else ""
}

fun parseBirthday(birthday: String): IntArray {
    val date = DateUtils.parseDate(birthday)
    val c: Calendar = Calendar.getInstance()
    c.time = date
    // Calendar.MONTH is zero-based, so 1 is added to give the 1..12 month that getConstellation
    // expects.
    return intArrayOf(c[Calendar.YEAR], c[Calendar.MONTH] + 1, c[Calendar.DATE])
}

/**
 * 显示星座
 */
fun showConstellation(textView: TextView?, birthday: String?) {
    if (textView == null) return
    // A null or empty birthday gives an empty string, which hides the view below.
    val constellation: String? = if (TextUtils.isEmpty(birthday)) "" else birthday?.let { getConstellationByBirthday(textView.context, it) }
    if (TextUtils.isEmpty(constellation)) {
        textView.visibility = View.GONE
    } else {
        textView.text = constellation
        textView.visibility = View.VISIBLE
    }
}

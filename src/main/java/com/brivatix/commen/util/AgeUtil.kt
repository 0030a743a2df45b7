package com.brivatix.commen.util

import com.brivatix.common.util.BirthdayUtils

object AgeUtil {
    /** Full years since the "yyyy-MM-dd" birthday. */
    @JvmStatic
    fun getAge(birthday: String?): Int = BirthdayUtils.ageInYears(birthday)
}

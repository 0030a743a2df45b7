package com.brivatix.common.util

/**
 * Date patterns of the chat and room lists.
 */
object TimeFormat {
    const val yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss"
    const val yyyy_MM_dd_HH_mm_ss2 = "yyyy/MM/dd HH:mm:ss"
    const val MM_DD_HH_ss = "MM-dd HH:mm"
    const val YY_MM_DD = "yy-MM-dd"
}

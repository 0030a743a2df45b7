/*
 * Stateless helpers for live room UI. They map fan, live and VIP levels to drawable ids, turn
 * timestamps into remaining days or date text, and colour a name-plus-message string. Both
 * timestamp helpers accept either seconds or milliseconds, telling them apart by digit count: 13
 * or more digits is treated as milliseconds. Level lookups return 0 for "no icon" except the fan
 * level, which falls back to its first icon.
 */
package com.lorvedor.module.livestudio.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.lorvedor.module.livestudio.R
import java.text.SimpleDateFormat
import java.util.Date

object LiveUtils {

    /**
     * Each constant builds on the previous one, so secondsPerDay = 86400. A month counts as 30
     * days and a year as 360.
     */
    private var unit = 1L
    private var secondsPerMinute = 60 * unit // 每分钟的秒数
    private var secondsPerHour = 60 * secondsPerMinute // 每小时的秒数
    private var secondsPerDay = 24 * secondsPerHour // 每天的秒数
    private var secondsPerMonth = 30 * secondsPerDay // 每月的秒数
    private var secondsPerYear = 12 * secondsPerMonth // 每年的秒数

    fun getDaysUntil(timestamp: Long): Long {
        var delayTime = timestamp
        // For example, 1700000000000 has 13 digits and is divided down to seconds, while a
        // 10-digit value is kept as is.
        if ((delayTime.toString() + "").length >= 13) {
            delayTime /= 1000
        }
        val nowTimeStamp = System.currentTimeMillis() / 1000
        // Integer division truncates, so 1.9 days left yields 1. A past or current timestamp
        // yields 0.
        return if (delayTime > nowTimeStamp) (delayTime - nowTimeStamp) / secondsPerDay else 0
    }

    fun getFanLevelIcon(fanLevel: Int): Int {
        return when (fanLevel) {
            // Any level outside 1..9, including 0 and negatives, falls through to the level 1
            // icon.
            1 -> R.drawable.icon_fan_level1
            2 -> R.drawable.icon_fan_level2
            3 -> R.drawable.icon_fan_level3
            4 -> R.drawable.icon_fan_level4
            5 -> R.drawable.icon_fan_level5
            6 -> R.drawable.icon_fan_level6
            7 -> R.drawable.icon_fan_level7
            8 -> R.drawable.icon_fan_level8
            9 -> R.drawable.icon_fan_level9
            else -> R.drawable.icon_fan_level1
        }
    }

    fun formatDate(timestamp: Long): String {
        // A new formatter per call, using the default locale and time zone.
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日")
        // Values under 13 digits are taken as seconds and converted to milliseconds for Date.
        val stampSecond = if (("" + timestamp).length < 13) timestamp * 1000 else timestamp
        return simpleDateFormat.format(Date(stampSecond))

    }


    // 按直播等级返回等级图标，0 表示无图标
    fun getLiveIconLevel(liveLevel: Int): Int {
        if (liveLevel == 0) return 0
        // Levels are checked in ascending bands. For example, 120 passes <51 and <101 and returns
        // the level_100 icon. Negative levels land in level_0, and anything above 200 gets
        // level_300.
        if (liveLevel < 51) return R.drawable.live_icon_level_0
        if (liveLevel < 101) return R.drawable.live_icon_level_50
        if (liveLevel < 131) return R.drawable.live_icon_level_100
        if (liveLevel < 151) return R.drawable.live_icon_level_150
        if (liveLevel < 201) return R.drawable.live_icon_level_200

        return R.drawable.live_icon_level_300
    }

    /**
     * Only levels 1..7 have a comment icon. Any other value returns 0.
     */
    fun getVipCommentIcon(vipLevel: Int): Int {
        return when (vipLevel) {
            1 -> R.drawable.ic_vip_comment1
            2 -> R.drawable.ic_vip_comment2
            3 -> R.drawable.ic_vip_comment3
            4 -> R.drawable.ic_vip_comment4
            5 -> R.drawable.ic_vip_comment5
            6 -> R.drawable.ic_vip_comment6
            7 -> R.drawable.ic_vip_comment7
            else -> 0
        }
    }

    /**
     * 设置文本的样式
     * @param name 用户名
     * @param desc 发送的内容
     * @param nameColor 用户名的颜色
     * @param descColor 发送内容的颜色
     * @param nameStyle 用户名的字体样式
     * @param descStyle 发送内容的字体样式
     */
    fun setColoredText(mContext: Context,
                       contentTv: TextView,
                       name: String,
                       desc: String,
                       @ColorRes nameColor: Int,
                       @ColorRes descColor: Int,
                       nameStyle: Int,
                       descStyle: Int) {
        try {
            // The name occupies [0, name.length) and the message fills the rest. For example,
            // "Tom: " plus "hi" styles indices 0..4 as the name and 5..6 as the message.
            val commentString = SpannableString("$name$desc")

            // A missing colour resource throws here. The catch below prints it and leaves
            // contentTv's text unchanged.
            commentString.setSpan(ForegroundColorSpan(mContext.resources.getColor(nameColor)), 0, name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            commentString.setSpan(StyleSpan(nameStyle), 0, name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            commentString.setSpan(ForegroundColorSpan(mContext.resources.getColor(descColor)), name.length, commentString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            commentString.setSpan(StyleSpan(descStyle), name.length, commentString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Lets any clickable spans inside the text respond to touches.
            contentTv.movementMethod = LinkMovementMethod.getInstance()
            contentTv.text = commentString
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @DrawableRes
    fun getVipIcon(vipLevel: Int): Int {
        // Levels 1..30 each have an icon. Any other value returns 0, meaning no icon.
        return when (vipLevel) {
            1 -> R.drawable.icon_vip_1
            2 -> R.drawable.icon_vip_2
            3 -> R.drawable.icon_vip_3
            4 -> R.drawable.icon_vip_4
            5 -> R.drawable.icon_vip_5
            6 -> R.drawable.icon_vip_6
            7 -> R.drawable.icon_vip_7
            8 -> R.drawable.icon_vip_8
            9 -> R.drawable.icon_vip_9
            10 -> R.drawable.icon_vip_10
            11 -> R.drawable.icon_vip_11
            12 -> R.drawable.icon_vip_12
            13 -> R.drawable.icon_vip_13
            14 -> R.drawable.icon_vip_14
            15 -> R.drawable.icon_vip_15
            16 -> R.drawable.icon_vip_16
            17 -> R.drawable.icon_vip_17
            18 -> R.drawable.icon_vip_18
            19 -> R.drawable.icon_vip_19
            20 -> R.drawable.icon_vip_20
            21 -> R.drawable.icon_vip_21
            22 -> R.drawable.icon_vip_22
            23 -> R.drawable.icon_vip_23
            24 -> R.drawable.icon_vip_24
            25 -> R.drawable.icon_vip_25
            26 -> R.drawable.icon_vip_26
            27 -> R.drawable.icon_vip_27
            28 -> R.drawable.icon_vip_28
            29 -> R.drawable.icon_vip_29
            30 -> R.drawable.icon_vip_30
            else -> 0
        }
    }


}

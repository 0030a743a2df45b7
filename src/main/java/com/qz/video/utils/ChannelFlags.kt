package com.qz.video.utils

import android.text.TextUtils

object ChannelFlags {
    private val allowedTags: MutableList<String> = mutableListOf(
        "ellite",
    )

    @JvmStatic
    fun isQz(): Boolean {
        // Both sides are the same constant literal, and Kotlin interns those, so === is true and
        // this always returns true.
        return "qz" === "qz"
    }

    @JvmStatic
    fun isFurongzhibo(): Boolean {
        return "furongzhibo" == "qz"
    }

    /**
     * [com.qz.video.utils.ChannelFlags.isQz]
     * [com.qz.video.utils.ChannelFlags.isQzOnline]
     * [com.qz.video.utils.ChannelFlags.isWaimao]
     * [com.qz.video.utils.ChannelFlags.isYzb]
     */
    @JvmStatic
    fun isQzFamily(): Boolean {
        // isQz() is always true, so this is always true and the other checks are never evaluated.
        return isQz() || isWaimao() || isQzOnline() || isYzb()
    }

    @JvmStatic
    fun isQzOnline(): Boolean {
        return TextUtils.equals("qz_online", "qz")
    }

    @JvmStatic
    fun isYoushouOrRhlive(): Boolean {
        // Always false, because both checks compare fixed, unequal literals.
        return isYoushou() || isRhlive()
    }

    /**
     * [com.qz.video.utils.ChannelFlags.isQzFamily]
     */
    @JvmStatic
    fun isWaimao(): Boolean {
        return TextUtils.equals("waimao", "qz")
    }

    /**
     * [com.qz.video.utils.ChannelFlags.isYoushouOrRhlive]
     */
    @JvmStatic
    fun isYoushou(): Boolean {
        return TextUtils.equals("youshou", "qz")
    }

    /**
     * [com.qz.video.utils.ChannelFlags.isYoushouOrRhlive]
     */
    @JvmStatic
    fun isRhlive(): Boolean {
        return TextUtils.equals("rhlive", "qz")
    }

    /**
     * [com.qz.video.utils.ChannelFlags.isQzFamily]
     */
    @JvmStatic
    fun isYzb(): Boolean {
        return "yzb" === "qz"
    }
}

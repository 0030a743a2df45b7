/*
 * Answers build-flavour questions, mostly for Java callers through @JvmStatic, by comparing a
 * fixed flavour name with "qz", the flavour string this build carries, so every answer is a
 * constant. A few base checks each test one name. isQzFamily and isYoushouOrRhlive combine them,
 * and most other methods are aliases of a base check, a combination or its negation. With the
 * literals as written, isQz, isQzFamily and every alias of them return true. The !isQzFamily
 * group, the youshou, rhlive and furongzhibo aliases and all style comparisons return false.
 */
package com.qz.video.utils

import android.text.TextUtils

object ChannelFlags {
    private val allowedTags: MutableList<String> = mutableListOf(
        "ellite",
    )

    @JvmStatic
    fun isQz(): Boolean {
        // === compares references, but equal Kotlin string literals are interned into one JVM
        // instance, so this is true.
        return "qz" === "qz"
    }

    @JvmStatic
    fun isFurongzhibo(): Boolean {
        // Structural comparison of two different literals, so the result is false.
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
        // Short-circuits: because isQz() is true, the other three checks are never reached and the
        // result is true.
        return isQz() || isWaimao() || isQzOnline() || isYzb()
    }

    @JvmStatic
    fun isQzOnline(): Boolean {
        // TextUtils.equals compares contents and treats two nulls as equal; here the contents
        // differ, so the result is false.
        return TextUtils.equals("qz_online", "qz")
    }

    @JvmStatic
    fun isYoushouOrRhlive(): Boolean {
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
        // Reference comparison of two different literals; they cannot be the same object, so the
        // result is false.
        return "yzb" === "qz"
    }

    // Style and feature switches of the other flavours: each compares the flavour of this build ("qz").
    // the youshou flavour
    @JvmStatic
    fun isYsChannel(): Boolean = isYoushou()

    @JvmStatic
    fun isYsStyle(): Boolean = isYoushou()

    @JvmStatic
    fun isYsFlavor(): Boolean = isYoushou()

    @JvmStatic
    fun isYsOnlyStyle(): Boolean = isYoushou()

    @JvmStatic
    fun isSecondaryChannel(): Boolean = isYoushou()

    @JvmStatic
    fun isSpecialChannel(): Boolean = isYoushou()

    @JvmStatic
    fun usesDefaultProfileIcon(): Boolean = isYoushou()

    // the furongzhibo flavour
    @JvmStatic
    fun isFrStyle(): Boolean = isFurongzhibo()

    // the qz flavour itself
    @JvmStatic
    fun isQzStyle(): Boolean = isQz()

    /**
     * Alias of isQz, so it is true, like isQzStyle.
     */
    @JvmStatic
    fun isMainChannel(): Boolean = isQz()

    // features the qz family has
    @JvmStatic
    fun isVipDialogEnabled(): Boolean = isQzFamily()

    @JvmStatic
    fun isUserListEnabled(): Boolean = isQzFamily()

    @JvmStatic
    fun isReportButtonChannel(): Boolean = isQzFamily()

    @JvmStatic
    fun isReportMenuChannel(): Boolean = isQzFamily()

    // flavours outside the qz family
    @JvmStatic
    fun isAlternateChannel(): Boolean = !isQzFamily()

    /**
     * Negation of isQzFamily, so false; the same holds for each negated alias down to
     * isAltSendIconChannel.
     */
    @JvmStatic
    fun isAltChannel(): Boolean = !isQzFamily()

    @JvmStatic
    fun isAlternateTheme(): Boolean = !isQzFamily()

    @JvmStatic
    fun isAlternateFlavor(): Boolean = !isQzFamily()

    @JvmStatic
    fun isAlternateBrand(): Boolean = !isQzFamily()

    @JvmStatic
    fun useAltResources(): Boolean = !isQzFamily()

    @JvmStatic
    fun useAltPlaceholder(): Boolean = !isQzFamily()

    @JvmStatic
    fun isAltSendIconChannel(): Boolean = !isQzFamily()

    // flavours that hide a feature
    @JvmStatic
    fun shouldHideWeixinBind(): Boolean = isYoushouOrRhlive()

    @JvmStatic
    fun shouldHideLevelFeatures(): Boolean = isYoushouOrRhlive()

    @JvmStatic
    fun shouldHideInviteFriend(): Boolean = isYoushouOrRhlive()

    @JvmStatic
    fun isPayOptionHidden(): Boolean = isYoushouOrRhlive()

    /**
     * Same composite as the other hide switches; false because neither youshou nor rhlive matches
     * "qz".
     */
    @JvmStatic
    fun isRestrictedChannel(): Boolean = isYoushouOrRhlive()

    /**
     * From here on each switch compares its own literal with "qz"; none matches, so all of them
     * return false.
     */
    @JvmStatic
    fun isGreenStyle(): Boolean = TextUtils.equals("green", "qz")

    /**
     * Same literal as isGreenStyle, so the two always give the same answer.
     */
    @JvmStatic
    fun isGreenLivingStyle(): Boolean = TextUtils.equals("green", "qz")

    @JvmStatic
    fun isRedStyle(): Boolean = TextUtils.equals("red", "qz")

    @JvmStatic
    fun isVioletStyle(): Boolean = TextUtils.equals("violet", "qz")

    @JvmStatic
    fun usesVioletTheme(): Boolean = TextUtils.equals("violet", "qz")

    /**
     * isVioletStyle, usesVioletTheme, this one and isPurpleTheme all compare "violet" and always
     * agree.
     */
    @JvmStatic
    fun isVoliteTheme(): Boolean = TextUtils.equals("violet", "qz")

    @JvmStatic
    fun isPurpleTheme(): Boolean = TextUtils.equals("violet", "qz")

    @JvmStatic
    fun isWhiteStyle(): Boolean = TextUtils.equals("white", "qz")

    @JvmStatic
    fun isDarkStyle(): Boolean = TextUtils.equals("dark", "qz")

    @JvmStatic
    fun isGuildStyle(): Boolean = TextUtils.equals("guild", "qz")

    @JvmStatic
    fun isFootheelsStyle(): Boolean = TextUtils.equals("footheels", "qz")

    @JvmStatic
    fun isAnimatedTabStyle(): Boolean = TextUtils.equals("animated", "qz")

    @JvmStatic
    fun overridesDefaultTab(): Boolean = TextUtils.equals("animated", "qz")

    @JvmStatic
    fun isFixedTopicChannel(): Boolean = TextUtils.equals("topic", "qz")

    @JvmStatic
    fun isQuickLoginOnlyFlavor(): Boolean = TextUtils.equals("quicklogin", "qz")

    @JvmStatic
    fun isQuickLoginOnlyChannel(): Boolean = TextUtils.equals("quicklogin", "qz")

    @JvmStatic
    fun isPlainTopThreeTheme(): Boolean = TextUtils.equals("plain", "qz")

    @JvmStatic
    fun isLegacyVersion(): Boolean = TextUtils.equals("legacy", "qz")

    /**
     * Shares the "plain" literal with isPlainTopThreeTheme, so both give the same answer.
     */
    @JvmStatic
    fun useCustomEmptyView(): Boolean = TextUtils.equals("plain", "qz")
}

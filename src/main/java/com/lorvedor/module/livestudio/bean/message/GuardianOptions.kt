/*
 * One element of GuardianOptionsResponse.list, held in mutable properties that start as zero,
 * false or null.
 */
package com.lorvedor.module.livestudio.bean.message

/** One guardian option and the viewer's state in it. */
class GuardianOptions {
    var guardianId: Int = 0
    var guardianTitle: String? = null
    var monthGuardianEcoin: Long = 0
    var guardianLevel: Int = 0
    var upgradeTips: String? = null
    var upgradeProgress: Int = 0
    /**
     * Kotlin keeps a name starting with "is" for the getter, so Java sees isLevelMax() and
     * setLevelMax().
     */
    var isLevelMax: Boolean = false
    var openStatus: Boolean = false
    var isExpire: Boolean = false
    var expireTime: Long = 0
    var presentTips: String? = null
}

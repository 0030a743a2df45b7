/*
 * The user shown in a ContributionMember row: names, logo, gender, stealth flag and level numbers.
 * Every parameter has a default, so Kotlin also gives the class a no-argument constructor.
 */
package com.lorvedor.module.livestudio.bean.message

data class ContributionMemberUser(
    var anchorLevel: Int = 0,
    var cert: Int = 0,
    var fansGroupType: Int = 0,
    var gender: String? = null,
    var guardianType: Int = 0,
    var level: Int = 0,
    var logoUrl: String? = null,
    var name: String? = null,
    var nickname: String? = null,
    var nobleLevel: Int = 0,
    var stealth: Boolean = false,
    var userPendant: Int = 0,
    var vipLevel: Int = 0
)

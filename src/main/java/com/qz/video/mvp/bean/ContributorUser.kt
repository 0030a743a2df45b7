/*
 * A mutable record of one user's profile, rank levels, live state and display decoration types,
 * declared Serializable so it can be written out whole with Java serialization.
 */
package com.qz.video.mvp.bean

import java.io.Serializable

data class ContributorUser(
    var name: String,
    var logoUrl: String,
    var gender: String,
    /**
     * 昵称
     */
    var nickname: String,

    var level: Int,
    var vipLevel: Int,
    var anchorLevel: Int,
    var nobleLevel: Int,
    var cert: Int,
    var stealth: Boolean,
    var live: LiveBean,
    /**
     * 头像框
     */
    var userPendant: Int,
    /**
     * 守护 type
     */
    var guardianType: Int,
    /**
     * 灯牌 type
     */
    var fansGroupType: Int,
) : Serializable

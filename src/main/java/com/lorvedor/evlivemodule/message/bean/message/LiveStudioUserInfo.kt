package com.lorvedor.evlivemodule.message.bean.message

import java.io.Serializable

/**
 * A user in the room messages (joined, left, watching, shut-up lists). The short keys are the
 * message server's: nl noble level, lvl level, vlvl vip level, gt guard type, agt anchor guard
 * type, fgt fans group type, uiid user image id, ils live stealth, uv certified, up manager info,
 * uui level images.
 */
data class LiveStudioUserInfo(
    val avatar: String? = null,
    val name: String? = null,
    val nickname: String? = null,
    val nl: String? = null,
    val lvl: String? = null,
    val vlvl: String? = null,
    val gt: String? = null,
    val uiid: String? = null,
    val isVip: String? = null,
    val tn: String? = null,
    val tc: String? = null,
    val uv: Boolean = false,
    val fgt: Int = 0,
    val up: UpInfo? = null,
    val fgn: String? = null,
    val agt: Int = 0,
    val ils: Boolean = false,
    val uui: List<UserUiInfo>? = null
) : Serializable {
    /** The user's contribution level in this room. */
    var vcc: String? = null

    /** Room manager info: uml = manager level. */
    data class UpInfo(val uml: Int = 0) : Serializable

    /** A level image of the user: type 1 = level frame, 2 = badge; level selects the image. */
    data class UserUiInfo(val type: Int = 0, val level: Int = 0) : Serializable
}

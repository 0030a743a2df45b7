package com.lorvedor.evlivemodule.message.bean.message

import java.io.Serializable

/**
 * A room comment. Sender keys as in LiveStudioUserInfo; tn/tc title name and colour;
 * replyTarget* = the user replied to.
 */
class LiveStudioCommentInfo : Serializable {
    val name: String? = null
    val nickname: String? = null
    val commentId: Long = 0
    val commentContent: String? = null
    val nl: Int = 0
    val lvl: String? = null
    val vlvl: Int = 0
    val gt: Int = 0
    val agt: Int = 0
    val fgt: Int = 0
    val uv: Boolean = false
    val tn: String? = null
    val tc: String? = null
    val isMysteryMan: Boolean = false
    val replyTargetName: String? = null
    val replyTargetNickname: String? = null
    val uui: List<LiveStudioUserInfo.UserUiInfo>? = null
}

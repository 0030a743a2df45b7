package com.talteren.network.bean.cycle

import java.io.Serializable

/**
 * A comment on a cycle product. reply = it answers replyUserInfo; authorComment = written by the
 * product's author. replyList and expanded are filled by the app when the replies are opened.
 */
class CycleCommentEntity(
    val id: Int,
    val content: String,
    val createTimestamp: Long,
    val reply: Boolean,
    val authorComment: Boolean,
    var replyCount: Int,
    val userInfo: CycleUserEntity,
    val replyUserInfo: CycleUserEntity,
    var replyList: MutableList<CycleCommentEntity>,
    var expanded: Boolean = false
) : Serializable

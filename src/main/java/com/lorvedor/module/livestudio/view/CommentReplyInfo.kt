package com.lorvedor.module.livestudio.view

/** The comment being answered: its sender's name and nickname, and the comment's id. */
data class CommentReplyInfo(
    val name: String?,
    val nickname: String?,
    val replyCommentId: String? = null
)

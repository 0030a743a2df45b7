package com.lorvedor.sdk.viewlibrary.interfaces

/** A tap on the "you followed the anchor" notice in the comment list: answer with a message. */
interface CommentFollowedAnchorListener {
    fun onReplyMessage()
}

package com.lorvedor.sdk.viewlibrary.interfaces

/** A tap on a comment's reply action: the editor opens to answer that comment. */
interface CommentEditorListener {
    fun onCommentReply(comment: LiveStudioComment?)
}

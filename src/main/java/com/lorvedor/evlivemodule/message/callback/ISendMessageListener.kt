package com.lorvedor.evlivemodule.message.callback

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo

/** The result of sending a comment to the room: the stored comment, or why it failed. */
interface ISendMessageListener {
    fun onSendSuccess(comment: LiveStudioCommentInfo?)

    fun onSendFail(throwable: Throwable)
}

package com.lorvedor.sdk.im.entity

/** Progress (0..100) of a message being sent and, if it failed, the server's code and message or the error. */
class EVIMSendMessageExtraInfo {
    var progress: Int = 0
    var failCode: String? = null
    var failMessage: String? = null
    var error: Throwable? = null
}

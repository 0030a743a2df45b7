package com.lorvedor.sdk.im.enums

/**
 * The stages of sending an IM message: SENDING, then SUCCESS or FAIL (the server refused) or
 * ERROR (no answer); the chat manager posts SEND_SUCCESS/SEND_FAIL for a send and a resend.
 */
enum class SendMessageStatus {
    SENDING,
    SUCCESS,
    FAIL,
    ERROR,
    SEND_SUCCESS,
    SEND_FAIL
}

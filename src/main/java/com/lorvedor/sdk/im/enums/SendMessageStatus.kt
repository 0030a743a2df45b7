package com.lorvedor.sdk.im.enums

/**
 * The stages of sending an IM message: SENDING, then SUCCESS or FAIL (the server refused) or
 * ERROR (no answer); SEND_SUCCESS/SEND_FAIL are the results of a resend.
 */
enum class SendMessageStatus {
    SENDING,
    SUCCESS,
    FAIL,
    ERROR,
    SEND_SUCCESS,
    SEND_FAIL
}

package com.lorvedor.sdk.im.callback

/**
 * Progress of deleting a chat with its messages: onStart, then onCompleted with the server's
 * answer (message tells the failure), or onError when the request failed.
 */
interface DeleteChatRoomCallback {
    fun onStart()

    fun onError(throwable: Throwable)

    fun onCompleted(isSuccess: Boolean, message: String)
}

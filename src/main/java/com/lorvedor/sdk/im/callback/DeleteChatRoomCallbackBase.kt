package com.lorvedor.sdk.im.callback

/**
 * A [DeleteChatRoomCallback] told in the screens' terms: start, success, failure (with the
 * server's message; the code is part of it), error, and finish after each outcome.
 */
interface DeleteChatRoomCallbackBase : DeleteChatRoomCallback {
    fun onDeleteStart()

    fun onDeleteSuccess()

    fun onDeleteFailed(code: String, message: String)

    fun onDeleteError(e: Throwable)

    fun onDeleteFinish()

    override fun onStart() {
        onDeleteStart()
    }

    override fun onError(throwable: Throwable) {
        onDeleteError(throwable)
        onDeleteFinish()
    }

    override fun onCompleted(isSuccess: Boolean, message: String) {
        if (isSuccess) {
            onDeleteSuccess()
        } else {
            onDeleteFailed("", message)
        }
        onDeleteFinish()
    }
}

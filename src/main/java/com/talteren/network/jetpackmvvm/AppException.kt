package com.talteren.network.jetpackmvvm

import lib.network.res.R

/**
 * A failed request: its kind's code and message, replaced by the server's code and message
 * where the error body gave one, and the throwable it came from.
 */
class AppException(error: Error, val throwable: Throwable?) : Exception(error.message, throwable) {

    var errCode: Int = error.code
    var errorMsg: String = error.message

    companion object {
        /** Server error codes that have their own message. */
        @JvmStatic
        fun errorMessages(): Map<Int, Int> = mapOf(
            19305 to R.string.bridge_msg_phone_registered,
            19306 to R.string.bridge_msg_registered_error
        )
    }
}

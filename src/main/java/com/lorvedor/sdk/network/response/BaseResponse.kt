package com.lorvedor.sdk.network.response

import com.google.gson.annotations.SerializedName

/**
 * The envelope of every server answer: [code] is "ok" or an error code such as "E_SMS_INTERVAL",
 * [message] the text for the user, [data] the payload. On the wire these are the legacy
 * retval / reterr / retinfo keys (see com.qz.video.chat_new.base.ChatBaseResult). Only Gson
 * fills [data], so a BaseResponse of a subtype also serves where one of its supertype is observed.
 */
open class BaseResponse<out T> {
    @SerializedName("retval")
    var code: String? = null

    @SerializedName("reterr")
    var message: String? = null

    @SerializedName("retinfo")
    val data: T? = null

    val isSuccess: Boolean
        get() = CODE_OK == code

    companion object {
        const val CODE_OK = "ok"
    }
}

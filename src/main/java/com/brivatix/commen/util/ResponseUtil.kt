package com.brivatix.commen.util

import com.brivatix.common.util.JsonUtils
import com.lorvedor.sdk.network.response.BaseResponse

/** Short text of a server answer, for logs and debug notifications. */
object ResponseUtil {

    /** A success gives its data as JSON (or its code without data); a failure its message (or code). */
    @JvmStatic
    fun getResponseDataMsg(response: Any?): String = when (response) {
        null -> ""
        is BaseResponse<*> ->
            if (response.isSuccess) response.data?.let { JsonUtils.toJson(it) } ?: (response.code ?: "")
            else response.message ?: response.code ?: ""
        else -> response.toString()
    }
}

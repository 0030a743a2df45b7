package com.lorvedor.sdk.network.response

import com.google.gson.annotations.SerializedName

/**
 * A refused request: the error [code] ("E_*") and [message] of an envelope whose code was not
 * "ok", handed to ResponseObserver.onFail.
 */
class FailResponse<E>(
    @SerializedName("retval") var code: String? = null,
    @SerializedName("reterr") var message: String? = null,
    @SerializedName("retinfo") var data: E? = null
)

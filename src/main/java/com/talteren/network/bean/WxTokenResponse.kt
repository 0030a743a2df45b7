package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A WeChat pay order, as handed to the WeChat SDK. */
class WxTokenResponse : Serializable {
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null

    @SerializedName("package")
    var packageX: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
}

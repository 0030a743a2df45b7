package com.talteren.network.response

import java.io.Serializable

/** A login binding of the user: type ("phone", "qq", "weixin", "sina") and its token. */
class UserAuthEntity : Serializable {
    var type: String? = null
    var token: String? = null
}

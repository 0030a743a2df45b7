package com.talteren.network.response

import java.io.Serializable

/** The IM token of the user as the profile and refresh calls send it. */
class ImTokenInfoEntity : Serializable {
    var token: String? = null
    var path: String? = null
    var channel: String? = null
    var expireTime: Int = 0
}

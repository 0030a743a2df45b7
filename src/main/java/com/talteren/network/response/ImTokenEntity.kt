package com.talteren.network.response

import java.io.Serializable

/** The IM socket login: token, socket address and the user's channel. */
class ImTokenEntity : Serializable {
    var token: String? = null
    var url: String? = null
    var channel: String? = null
}

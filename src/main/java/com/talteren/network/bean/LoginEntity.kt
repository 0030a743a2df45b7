package com.talteren.network.bean

import java.io.Serializable

/** Answer of a login or registration. */
class LoginEntity : Serializable {
    var name: String? = null
    var sessionId: String? = null
    var imUser: String? = null
    var needNamePassword: Boolean = false
}

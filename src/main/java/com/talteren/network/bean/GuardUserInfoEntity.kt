package com.talteren.network.bean

import java.io.Serializable

/** A guardian of a user. guardian_type 1 = silent guard; is_followed 1 = followed by me. */
class GuardUserInfoEntity : Serializable {
    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
    var level: Int = 0
    var guardian_level: Int = 0
    var guardian_type: Int = 0
    var expire_time: String? = null
    var is_followed: Int = 0
}

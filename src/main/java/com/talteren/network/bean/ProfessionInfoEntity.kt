package com.talteren.network.bean

import java.io.Serializable

/** A profession a user can choose for the profile. */
class ProfessionInfoEntity : Serializable {
    var id: Int = 0
    var name: String? = null
}

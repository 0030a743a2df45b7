package com.talteren.network.bean

import java.io.Serializable

/** A room manager. Two managers are equal when their profile fields are. */
data class Manager(
    var name: String? = null,
    var nickname: String? = null,
    var logoUrl: String? = null,
    var level: Int = 0
) : Serializable {
    @JvmField
    var superManager: Boolean = false

    var isSuperManager: Boolean
        get() = superManager
        set(value) {
            superManager = value
        }
}

package com.talteren.network.bean

import java.io.Serializable

/** Whether the user has set a login password yet. */
class CheckPasswordEntity : Serializable {
    var init: Boolean = false
}

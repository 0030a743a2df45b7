package com.talteren.network.bean

import java.io.Serializable

/** What the user got from opening a room red envelope: value = the coins, as text. */
class PopularRedPackUser : Serializable {
    var value: String? = null
}

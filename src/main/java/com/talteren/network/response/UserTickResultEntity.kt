package com.talteren.network.response

import java.io.Serializable

/** Result of watching a paid live with a ticket. */
class UserTickResultEntity : Serializable {
    var status: Boolean = false
}

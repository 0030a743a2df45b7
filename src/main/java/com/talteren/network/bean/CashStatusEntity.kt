package com.talteren.network.bean

import java.io.Serializable

/** Result of a withdrawal: status 1 = accepted, with a message to show. */
class CashStatusEntity : Serializable {
    var status: Int = 0
    var message: String? = null
}

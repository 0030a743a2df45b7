package com.talteren.network.bean

import java.io.Serializable

/** Cash-out state of the user: totals in cents and whether a withdrawal is allowed now. */
class CashOutEntity : Serializable {
    var totalAmount: Long = 0
    var availableAmount: Long = 0
    var available: Boolean = false
    var unavailableReason: String? = null
}

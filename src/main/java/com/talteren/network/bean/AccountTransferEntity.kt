package com.talteren.network.bean

import java.io.Serializable

/** Result of an ecoin transfer to another user: the order it created. */
class AccountTransferEntity : Serializable {
    var orderId: String? = null
}

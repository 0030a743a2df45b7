package com.talteren.network.bean

import java.io.Serializable

/** Result of buying a noble level: whether it worked, and the level now held. */
class VipEntity : Serializable {
    var status: Boolean = false
    var nobleLevel: Int = 0
}

package com.talteren.network.bean

import java.io.Serializable

/** Answer of a verification SMS request: its id, and whether the phone is registered. */
class SMSEntity : Serializable {
    var smsId: Int = 0
    var isRegistered: Boolean = false
}

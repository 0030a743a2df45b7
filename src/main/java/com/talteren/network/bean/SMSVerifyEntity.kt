package com.talteren.network.bean

import java.io.Serializable

/** Answer of an SMS code check: whether the phone is registered. */
class SMSVerifyEntity : Serializable {
    var isRegistered: Boolean = false
}

package com.talteren.network.bean

import java.io.Serializable

/** Whether I may message a user; if not, why and how many ecoins unlock it. */
class ImPermissionResponse : Serializable {
    var allow: Boolean = false
    var reason: String? = null
    var needEcoin: Int = 0
}

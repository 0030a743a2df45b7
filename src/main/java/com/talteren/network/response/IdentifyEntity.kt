package com.talteren.network.response

import java.io.Serializable

/**
 * The identify (pay to see who a mystery user is) offer: its ecoin price, whether I already
 * identified the user, and whether identifying is available.
 */
class IdentifyEntity : Serializable {
    var price: Int = 0
    var identify: Boolean = false
    var available: Boolean = false
}

package com.talteren.network.bean

import java.io.Serializable

/** A gift given for a first recharge. */
class RechargeAward : Serializable {
    var title: String? = null
    var description: String? = null
    var iconUrl: String? = null
    var number: Int = 0
}

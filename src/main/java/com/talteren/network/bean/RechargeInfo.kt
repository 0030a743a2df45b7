package com.talteren.network.bean

import java.io.Serializable

/** A first-recharge offer: the recharge option it applies to and its award gifts. */
class RechargeInfo : Serializable {
    var optionId: Int = 0
    var rechargeOptionId: String? = null
    var rmb: String? = null
    var detailList: ArrayList<RechargeAward>? = null
}

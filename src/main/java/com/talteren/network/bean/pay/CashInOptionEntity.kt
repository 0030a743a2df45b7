package com.talteren.network.bean.pay

import java.io.Serializable

/**
 * A recharge option: ecoin got (+ free bonus) for rmb cents. platform 1 = WeChat; pinned 4 =
 * custom amount row. isFirstTopUp is set by the app when a first-recharge offer applies.
 */
class CashInOptionEntity : Serializable {
    var productid: String? = null
    var ecoin: Int = 0
    var free: Int = 0
    var rmb: Int = 0
    var platform: Int = 0
    var pinned: Int = 0
    var isFirstTopUp: Boolean = false
}

package com.talteren.network.bean

import java.io.Serializable

/** A line of the recharge or barley record. */
class PayRecordListEntity : Serializable {
    var description: String? = null
    var time: String? = null
    var barley: Int = 0
    var ecoin: Int = 0
}

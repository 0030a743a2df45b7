package com.talteren.network.bean

import java.io.Serializable

/** Answer of the recharge, cash-out and barley record calls: a page of records and where the next starts. */
class PayCommonRecordEntityArray : Serializable {
    var list: List<PayRecordListEntity>? = null
    var next: Int = 0
    var count: Int = 0
}

package com.talteren.network.bean

import java.io.Serializable

/** A page of cash-out records. */
class ThirdPayRecordListEntity : Serializable {
    var next: Int = 0
    var list: List<PayRecordDetailEntity>? = null
}

package com.talteren.network.bean

import com.talteren.network.bean.pay.CashInOptionEntity
import java.io.Serializable

/** The recharge options of one platform and the ecoin/rmb scale. */
class CashInOptionEntityArray : Serializable {
    var scale: Int = 0
    var optionlist: MutableList<CashInOptionEntity>? = null
}

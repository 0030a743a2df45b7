package com.talteren.network.bean

import java.io.Serializable

/** Cash-out page data. code 1 = not certified, 2 = bank info incomplete, else ready. */
class MyCashInfoEntity : Serializable {
    var code: Int = 0
    var accountName: String? = null
    var bankCard: BindBankInfoEntity? = null
    var info: CashOutEntity? = null
}

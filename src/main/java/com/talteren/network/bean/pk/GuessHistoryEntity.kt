package com.talteren.network.bean.pk

import java.io.Serializable

/** A line of the PK guess history. type 0 = bet, 1 = win, 2..4 = other outcomes. */
class GuessHistoryEntity : Serializable {
    var type: Int = 0
    var typeDesc: String? = null
    var amountDesc: String? = null
    var createAt: String? = null
}

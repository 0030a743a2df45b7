package com.talteren.network.bean

import java.io.Serializable

/** A lottery win: its total worth and the prizes. */
class PrizeData : Serializable {
    var prizeWorth: Int = 0
    var prizeList: List<Prize>? = null

    class Prize : Serializable {
        var name: String? = null
        var icon: String? = null
        var number: Int = 0
    }
}

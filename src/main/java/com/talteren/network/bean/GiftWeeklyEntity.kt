package com.talteren.network.bean

import java.io.Serializable

/** The weekly rank of an anchor for one gift; type 1 and 2 are the two weekly gift boards. */
class GiftWeeklyEntity : Serializable {
    var type: Int = 0
    var isDisplay: Boolean = false
    var giftIcon: String? = null
    var rankScore: Int = 0
    var currentRank: Int = 0
    var compareFirst: Int = 0
    var comparePrev: Int = 0
    var compareNext: Int = 0
}

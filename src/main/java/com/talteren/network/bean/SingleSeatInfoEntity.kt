package com.talteren.network.bean

import java.io.Serializable

/** A room seat (chair): its level and the ecoin price to take it next. */
class SingleSeatInfoEntity : Serializable {
    var level: Int = 0
    var next_ecoin: Int = 0
}

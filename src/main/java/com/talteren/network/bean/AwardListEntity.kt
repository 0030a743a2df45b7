package com.talteren.network.bean

import java.io.Serializable

/** A registration award: what it is, its icon and how many (as shown, e.g. "x3"). */
class AwardListEntity : Serializable {
    var desc: String? = null
    var icon: String? = null
    var number: String? = null
}

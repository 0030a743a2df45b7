package com.talteren.network.bean

import java.io.Serializable

/** A page of paid-call (solo) anchors. */
class OneToOneArrayEntity : Serializable {
    val list: MutableList<OneToOneEntity>? = null
    var next: Int = 0
    var count: Int = 0
}

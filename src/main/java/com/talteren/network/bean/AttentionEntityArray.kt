package com.talteren.network.bean

import java.io.Serializable

/** A page of followed or recommended users. */
class AttentionEntityArray : Serializable {
    var list: ArrayList<AttentionEntity> = ArrayList()
    var next: Int = 0
    var count: Int = 0
}

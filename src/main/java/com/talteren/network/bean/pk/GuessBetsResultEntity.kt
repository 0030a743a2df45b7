package com.talteren.network.bean.pk

import java.io.Serializable

/** The answer to a PK bet: whether it was placed. */
class GuessBetsResultEntity : Serializable {
    var result: Boolean = false
}

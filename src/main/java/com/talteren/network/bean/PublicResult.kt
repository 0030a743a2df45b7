package com.talteren.network.bean

import java.io.Serializable

/** A plain yes/no answer. */
class PublicResult : Serializable {
    var data: Boolean = false
}

package com.talteren.network.bean

import java.io.Serializable

/** A preset comment offered in the live input panel. */
class RecommendComment : Serializable {
    var content: String? = null
}

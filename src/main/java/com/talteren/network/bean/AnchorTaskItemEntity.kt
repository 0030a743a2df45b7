package com.talteren.network.bean

import java.io.Serializable

/** One anchor or viewer task; status "1" = done, not yet claimed, "2" = claimed. */
class AnchorTaskItemEntity : Serializable {
    var icon: String? = null
    var description: String? = null
    var reward: String? = null
    var status: String? = null
}

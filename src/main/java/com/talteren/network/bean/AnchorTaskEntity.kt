package com.talteren.network.bean

import java.io.Serializable

/** The anchor's task page: balance, mall link and the tasks. */
class AnchorTaskEntity : Serializable {
    var gcoin: String? = null
    var anchorMallUrl: String? = null
    var taskList: MutableList<AnchorTaskItemEntity>? = null
}

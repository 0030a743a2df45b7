package com.lorvedor.module.livestudio.bean.message

/** One anchor task row; status 1 = done and claimable, 2 = finished. */
class AnchorTask {
    var icon: String? = null
    var description: String? = null
    var reward: String? = null
    var status: Int = 0
}

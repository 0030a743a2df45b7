package com.talteren.network.bean

import java.io.Serializable

/** An anchor recommended on the live-end page. */
class LiveEntTjItemBean : Serializable {
    var name: String? = null
    var nickname: String? = null
    var thumb: String? = null
    var certification: Int = 0
}

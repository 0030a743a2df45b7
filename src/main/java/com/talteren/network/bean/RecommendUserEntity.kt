package com.talteren.network.bean

import java.io.Serializable

/** A user recommended when leaving a live room; live is set only while the user is live. */
class RecommendUserEntity : Serializable {
    var name: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var live: Live? = null

    class Live : Serializable {
        var vid: String? = null
        var cover: String? = null
        var watchingCount: Int = 0
    }
}

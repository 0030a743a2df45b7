package com.talteren.network.response

import java.io.Serializable

/** A live or video of someone I follow. permission 7 = paid. */
class MyFollowedVideoEntity : Serializable {
    var vid: String? = null
    var title: String? = null
    var thumbUrl: String? = null
    var nickName: String? = null
    var watchCount: Int = 0
    var living: Boolean = false
    var permission: Int = 0
    var horizontal: Boolean = false
}

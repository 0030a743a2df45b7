package com.talteren.network.bean

import java.io.Serializable

/** Live-room corner data. */
class LIvingInfoData : Serializable {
    var thumbsUpCarousel: ThumbsUpCarousel? = null

    /** Progress of the room's like goal. */
    class ThumbsUpCarousel : Serializable {
        var current: Int = 0
        var total: Int = 0
        var desc: String? = null
    }
}

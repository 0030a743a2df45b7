package com.talteren.network.bean

import java.io.Serializable

/** The details of a short video (clip), fetched when it is played. Prices in ecoin. */
class ShortVideoDetails : Serializable {
    var clipsId: String? = null
    var nickname: String? = null
    var anchorName: String? = null
    var anchorLogo: String? = null
    var description: String? = null
    var thumb: String? = null
    var playUrl: String? = null
    var shareUrl: String? = null
    var likeCount: Int = 0
    var commentCount: Int = 0
    var shareCount: Int = 0
    var giftCount: Int = 0
    var freeTime: Int = 0
    var price: Int = 0
    var isFollowed: Boolean = false
    var isLiked: Boolean = false
    var isNeedPay: Boolean = false
}

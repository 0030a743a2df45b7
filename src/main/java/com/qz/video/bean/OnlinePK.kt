package com.qz.video.bean

/** A PK battle going on now: both anchors' rooms, names, covers and scores. */
class OnlinePK {
    var fromVid: String? = null
    var fromNickname: String? = null
    var fromThumb: String? = null
    var fromScore: Int = 0
    var toVid: String? = null
    var toNickname: String? = null
    var toThumb: String? = null
    var toScore: Int = 0
}

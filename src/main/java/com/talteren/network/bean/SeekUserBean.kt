package com.talteren.network.bean

import java.io.Serializable

/** A user or anchor in the seek lists; seek = already sought by me. */
class SeekUserBean : Serializable {
    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
    var location: String? = null
    var birthday: String? = null
    var cert: String? = null
    var level: Int = 0
    var anchorLevel: Int = 0
    var nobleLevel: Int = 0
    var living: Boolean = false
    var online: Boolean = false
    var seek: Boolean = false
}

package com.talteren.network.bean

import java.io.Serializable

/**
 * One show of the user's page. showType 1 = video, 3 = audio, else image; auditStatus 0 = in
 * review, 1 = approved, 2 = rejected. isMine is set by the app.
 */
class PersonalImageEntity : Serializable {
    var imageId: Int = 0
    var showType: Int = 0
    var auditStatus: Int = 0
    var coverThumb: String? = null
    var playUrl: String? = null
    var watchCount: Int = 0
    var show: Boolean = false
    var isMine: Boolean = false
}

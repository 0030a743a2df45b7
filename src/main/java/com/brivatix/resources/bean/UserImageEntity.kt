package com.brivatix.resources.bean

import java.io.Serializable

/** A user image (entrance animation) looked up by id when a user joins a room. */
class UserImageEntity : Serializable {
    var id: String? = null
    var aniType: Int = 0
    var url: String? = null
}

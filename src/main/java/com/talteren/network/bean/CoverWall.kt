package com.talteren.network.bean

import java.io.Serializable

/**
 * A cover image of the user's cover wall. type 0 is a picture, type 1 the "add" placeholder;
 * auditStatus 1 = approved.
 */
class CoverWall() : Serializable {
    var id: Int = 0
    var cover: String? = null
    var type: Int = 0
    var auditStatus: Int = 0
    var active: Boolean = false

    constructor(type: Int) : this() {
        this.type = type
    }

    constructor(cover: String?) : this() {
        this.cover = cover
    }
}

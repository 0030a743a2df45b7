package com.talteren.network.bean

import java.io.Serializable

/** All user tags one can choose. */
class TagEntityArray : Serializable {
    var tags: List<TagEntity>? = null
}

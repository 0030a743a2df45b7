/*
 * Pairs a tag id with its name; TagEntityArray lists these as tags.
 */
package com.talteren.network.bean

import java.io.Serializable

/** A user tag. */
class TagEntity : Serializable {
    var tagid: Int = 0
    var tagname: String? = null
}

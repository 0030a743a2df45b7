package com.talteren.network.response

import java.io.Serializable

/** A live topic (category). isDefault marks the one preselected when going live. */
class TopicEntity : Serializable {
    var id: Long = 0
    var title: String? = null
    var icon: String? = null
    var isDefault: Boolean = false
}

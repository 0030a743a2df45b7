package com.talteren.network.bean.studio

import java.io.Serializable

/** Answer of "knock" on a user's studio: whether the user is live and in which video. */
class EmptyStudioEntity : Serializable {
    var vid: String? = null
    var living: Boolean = false
}

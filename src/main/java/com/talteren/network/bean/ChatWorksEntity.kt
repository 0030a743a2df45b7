package com.talteren.network.bean

import java.io.Serializable

/** A quick phrase the user can send in chat. */
class ChatWorksEntity : Serializable {
    var content: String? = null
}

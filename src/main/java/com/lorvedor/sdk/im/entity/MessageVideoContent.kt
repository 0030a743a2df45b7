package com.lorvedor.sdk.im.entity

import java.io.Serializable

/** The content of a video message. */
class MessageVideoContent : Serializable {
    var url: String? = null
}

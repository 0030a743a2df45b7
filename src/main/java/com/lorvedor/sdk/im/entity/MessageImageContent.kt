package com.lorvedor.sdk.im.entity

import java.io.Serializable

/** The content of an image message: the uploaded image and its file info. */
class MessageImageContent : Serializable {
    var url: String? = null
    var fileName: String? = null
    var size: Int = 0
    var mimeType: String? = null
}

package com.lorvedor.sdk.im.entity

import java.io.Serializable

/** The content of a live-share message: the live's title, cover and anchor. */
class MessageLiveContent : Serializable {
    var vid: String? = null
    var title: String? = null
    var cover: String? = null
    var nickname: String? = null
}

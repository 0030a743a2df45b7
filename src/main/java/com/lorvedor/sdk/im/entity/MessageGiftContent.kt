package com.lorvedor.sdk.im.entity

import java.io.Serializable

/** The content of a gift message. */
class MessageGiftContent : Serializable {
    var giftId: Int = 0
    var name: String? = null
    var icon: String? = null
    var count: Int = 0
    var receiver: String? = null
}

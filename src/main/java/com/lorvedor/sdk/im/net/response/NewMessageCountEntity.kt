package com.lorvedor.sdk.im.net.response

import java.io.Serializable

/** How many unread private messages I have. */
class NewMessageCountEntity : Serializable {
    var newMessageCount: String? = null
}

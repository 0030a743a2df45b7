package com.lorvedor.module.immodule.bean

import java.io.Serializable

/** An interactive notification (new friend, ...); isfollow 0 = I do not follow the user yet. */
class InteractiveNotificationItemResponse : Serializable {
    var content: Content? = null
    var isfollow: Int = 0
}

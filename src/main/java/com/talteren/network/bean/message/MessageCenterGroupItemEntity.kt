package com.talteren.network.bean.message

import java.io.Serializable

/** A message group of the message center. type "0" = secretary, "1" = new friends, "5" = trends. */
class MessageCenterGroupItemEntity : Serializable {
    var id: String? = null
    var type: String? = null
    var title: String? = null
    var icon: String? = null
}

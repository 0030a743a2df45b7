package com.talteren.network.bean.message

import java.io.Serializable

/** Answer of the message group list call: the message groups of the message center. */
class MessageCenterGroupEntity : Serializable {
    var groups: ArrayList<MessageCenterGroupItemEntity>? = null
}

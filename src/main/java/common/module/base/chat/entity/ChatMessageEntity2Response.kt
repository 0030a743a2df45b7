package common.module.base.chat.entity

import java.io.Serializable

/** Answer of sending a legacy private message: the server id of the stored message. */
class ChatMessageEntity2Response : Serializable {
    var id: Long = 0
}

package com.lorvedor.module.livestudio.bean.message

/** A viewer was removed from the room by the anchor or a room manager. */
class KickUserMessage {
    var name: String? = null
}

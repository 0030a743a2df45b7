package com.lorvedor.module.livestudio.bean.message

/** A viewer was muted in the room (shutup true) or may speak again (false). */
class ShutupMsgEntity {
    var name: String? = null
    var shutup: Boolean = false
}

package com.lorvedor.module.immodule.bean

import java.io.Serializable

/** A mutual friend, with the IM account used to chat with them. */
class GoodFriend : Serializable {
    var name: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var imUser: String? = null
}

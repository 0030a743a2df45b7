package com.lorvedor.module.livestudio.bean.message

/** A user's name, nickname and whether the viewer follows them. */
class SimpleUserInfo {
    var name: String? = null
    var nickname: String? = null
    var followed: Boolean = false
}

package com.talteren.network.bean

import java.io.Serializable

/** A reply to a trend. author = written by the trend's author; replyTo = the replied nickname. */
class ReplyEntity : Serializable {
    var cid: Int = 0
    var content: String? = null
    var publishTime: String? = null
    var replyTo: String? = null
    var author: Boolean = false
    var userInfo: UserInfoBean? = null

    class UserInfoBean : Serializable {
        var name: String? = null
        var nickname: String? = null
        var logoUrl: String? = null
        var gender: String? = null
        var birthday: String? = null
    }
}

package com.qz.video.bean.user

/** An account bound to the signed-in one, that the user can switch to; itemType 0 is an account row, others the "add account" row. */
class UnionAccount {
    var name: String? = null
    var nickname: String? = null
    var logoUrl: String? = null
    var itemType: Int = 0
}

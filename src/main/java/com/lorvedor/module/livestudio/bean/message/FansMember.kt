package com.lorvedor.module.livestudio.bean.message

/** One fans-group member; type 1..3 is the silent, life or love membership. */
class FansMember {
    var name: String? = null
    var nickName: String? = null
    var logoUrl: String? = null
    var type: Int = 0
    var expOfMonth: Long = 0
    var expOfAll: Long = 0
    var stealth: Boolean = false
    var showRenew: Boolean = false
    var expireAt: Long = 0
    var accompanyDay: Int = 0
    var followed: Boolean = false
}

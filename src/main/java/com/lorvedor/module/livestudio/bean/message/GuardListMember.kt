package com.lorvedor.module.livestudio.bean.message

/** One guardian of an anchor, with the viewer's follow state and the member's manager flags. */
class GuardListMember {
    var name: String? = null
    var nickname: String? = null
    var logoUrl: String? = null
    var level: Int = 0
    var guardianLevel: Int = 0
    var guardianType: Int = 0
    var expireTime: Long = 0
    var isFollowed: Boolean = false
    var isManager: Boolean = false
    var isSuperManager: Boolean = false
}

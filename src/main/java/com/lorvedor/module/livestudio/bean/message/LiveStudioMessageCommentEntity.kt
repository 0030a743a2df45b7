package com.lorvedor.module.livestudio.bean.message

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo

/**
 * One row of the room's message list. name "0", "1" and "2" mark the system, notice and kick-out
 * rows; type 1 is a join, 3 a gift and 4 a red pack. gt, fgt, vip_level and noble_level are the
 * sender's guard, fans, VIP and noble levels; tn/tc the title text and its background type.
 */
class LiveStudioMessageCommentEntity {
    var type: Int = 0
    var name: String? = null
    var nickName: String = ""
    var content: String = ""
    var customContent: String = ""
    var replyNickName: String? = null
    var isLiveStealth: Boolean = false
    var isMysteryGift: Boolean = false
    var gt: Int = 0
    var fgt: Int = 0
    var vip_level: Int = 0
    var noble_level: Int = 0
    var experienceLevel: Int = 0
    var tn: String? = null
    var tc: Int = 0
    var anchorFansName: String? = null
    var anchorFanLevel: Int = 0
    /** The sender's level badges; type 2 is the VIP badge. */
    var uui: List<LiveStudioUserInfo.UserUiInfo>? = null
}

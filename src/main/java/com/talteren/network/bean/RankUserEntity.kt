package com.talteren.network.bean

import java.io.Serializable

/**
 * A user in a gift or assets rank. pinned 1 = top row, 7 = centered top three; type is the
 * rank side ("send"/"receive"); index, isCenter, isDefautData and accumriceroll are set by the app.
 */
class RankUserEntity : Serializable {
    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
    var gender: String? = null
    var vid: String? = null
    var level: Int = 0
    var vip: Int = 0
    var vip_level: Int = 0
    var noble_level: Int = 0
    var list_stealth: Int = 0
    var riceroll: Long = 0
    var accumriceroll: Long = 0
    var rank: Int = 0
    var pinned: Int = 0
    var type: String? = null
    var index: Int = 0
    var isCenter: Boolean = false
    var isDefautData: Boolean = false
}

package com.talteren.network.bean

import java.io.Serializable

/** A contributor in the rice-roll rank. list_stealth 1 = hidden from the list. */
class NewRankUserEntity : Serializable {
    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
    var gender: String? = null
    var level: Int = 0
    var vip: Int = 0
    var vip_level: Int = 0
    var noble_level: Int = 0
    var list_stealth: Int = 0
    var riceroll: Long = 0
    var rank: Int = 0
}

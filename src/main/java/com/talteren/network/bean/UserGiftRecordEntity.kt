package com.talteren.network.bean

import java.io.Serializable

/** A gift a user received, shown on the user page. showType 3 = empty-state row. */
class UserGiftRecordEntity : Serializable {
    var name: String? = null
    var nickname: String? = null
    var goodsIcon: String? = null
    var goodsCount: String? = null
    var showType: Int = 0
}

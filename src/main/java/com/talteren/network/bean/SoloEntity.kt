package com.talteren.network.bean

import java.io.Serializable

/**
 * A paid-call (solo) offer of an anchor. status 1 = open; typePinner 1 = pinned-height row;
 * isPlayer and isReverseCall are set by the app. Price in ecoin per minute.
 */
class SoloEntity : Serializable {
    var mlId: Int = 0
    var name: String? = null
    var nickname: String? = null
    var logoUrl: String? = null
    var imageUrl: String? = null
    var gender: String? = null
    var birthday: String? = null
    var location: String? = null
    var status: Int = 0
    var price: Int = 0
    var typePinner: Int = 0
    var isPlayer: Boolean = false
    var isReverseCall: Boolean = false
}

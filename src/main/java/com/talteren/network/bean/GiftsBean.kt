package com.talteren.network.bean

import java.io.Serializable

/**
 * A gift of the gift panel. costType 0 = paid in barley, else in ecoin; type 5 = package tool.
 */
class GiftsBean : Serializable {
    var id: Int = 0
    var name: String? = null
    var pic: String? = null
    var ani: String? = null
    var aniType: Int = 0
    var cost: Int = 0
    var costType: Int = 0
    var type: Int = 0
    var description: String? = null
    /** The guardian level (type 8) and noble level (type 7) the gift needs; this bean is saved as the app's catalogue. */
    var guardianLevel: Int = 0
    var nobleLevel: Int = 0
    var tabId: Int = 0
    var isCheck: Boolean = false
}

package com.talteren.network.bean

import java.io.Serializable

/**
 * A tool in the user's package (backpack). type 2 = pretty number, 3 = comment card,
 * 4 = certification, 6 = time-limited, 7 = fragment, 9 = gift tool.
 */
class PackageGift : Serializable {
    var tool_id: Int = 0
    var tool_name: String? = null
    var icon_url: String? = null
    var desc: String? = null
    var type: Int = 0
    var number: Int = 0
    var use_number: Int = 0
    var limit_end_time: String? = null
    var check: Boolean = false
}

package com.lorvedor.evlivemodule.net.response

import java.io.Serializable

/**
 * A prepared live: its video id and push address, the permission codes the anchor may choose, and
 * suggested titles.
 */
class PrepareLiveEntity : Serializable {
    var vid: String = ""
    var pushUrl: String = ""
    var showPermissions: List<String>? = null
    var titles: MutableList<String>? = null
}

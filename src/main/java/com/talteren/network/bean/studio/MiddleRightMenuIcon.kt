package com.talteren.network.bean.studio

import java.io.Serializable

/** A room menu icon configured by the server for a menu type. */
class MiddleRightMenuIcon : Serializable {
    val type: Int = 0
    val iconUrl: String? = null
    val targetUrl: String? = null
}

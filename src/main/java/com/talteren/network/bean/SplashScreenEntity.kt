package com.talteren.network.bean

import java.io.Serializable

/** A splash-screen ad: image url, its link (type 1 = web page), show window and seconds. */
class SplashScreenEntity : Serializable {
    var type: Int = 0
    var url: String? = null
    var ad_url: String? = null
    var start_time: String? = null
    var end_time: String? = null
    var duration: Int = 0
}

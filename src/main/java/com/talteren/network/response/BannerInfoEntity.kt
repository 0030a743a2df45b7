package com.talteren.network.response

import java.io.Serializable

/** A carousel banner: image, title, the page it opens and how. */
class BannerInfoEntity : Serializable {
    var title: String? = null
    var thumb: String? = null
    var webUrl: String? = null
    var type: Int = 0
    var showPage: Int = 0
    var isShare: Boolean = false
}

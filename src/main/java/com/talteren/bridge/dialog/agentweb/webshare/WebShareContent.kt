package com.talteren.bridge.dialog.agentweb.webshare

import java.io.Serializable

/** What a web page asks to share: title, text, link, and type 1 = share a poster image (posterUrl). */
class WebShareContent : Serializable {
    var type: Int = 0
    var title: String? = null
    var detail: String? = null
    var link: String? = null
    var posterUrl: String? = null
}

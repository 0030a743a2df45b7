package com.talteren.network.response

import java.io.Serializable

/** An ad of a video list or carousel; position = the list index it is inserted at. */
class AdEntity : Serializable {
    var adId: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var linkUrl: String? = null
    var position: Int = 0
}

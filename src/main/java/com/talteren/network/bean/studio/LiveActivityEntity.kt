package com.talteren.network.bean.studio

import java.io.Serializable

/** An H5 activity shown at the bottom of a live room. */
class LiveActivityEntity : Serializable {
    var title: String? = null
    var h5: String? = null
    var thumb: String? = null
}

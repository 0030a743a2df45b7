package com.lorvedor.evlivemodule.net.bean.pk

import java.io.Serializable

/** An anchor that can be invited to a designated PK. */
class PkDesignateAnchorEntity : Serializable {
    var name: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var gender: String? = null
    var anchorLevel: String = "0"
    var fansCount: String? = null
}

package com.talteren.network.bean

import java.io.Serializable

/** The remark names the user gave to other users. */
class UserRemarks : Serializable {
    var remarklist: List<RemarkListEntity>? = null

    class RemarkListEntity : Serializable {
        var name: String? = null
        var remarks: String? = null
    }
}

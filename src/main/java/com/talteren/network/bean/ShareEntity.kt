package com.talteren.network.bean

import java.io.Serializable

/** A share text template of the app config; title and descript hold ELName/ELTitle... marks. */
class ShareEntity : Serializable {
    var type: String? = null
    var title: String? = null
    var descript: String? = null

    /** The share kinds the config defines templates for. */
    enum class ShareEntityType(val type: String) {
        SHARE_TYPE_INVITE_FRIEND("invite_friend"),
        SHARE_TYPE_ACTIVITY("activity"),
        SHARE_TYPE_TICKET("ticket")
    }
}

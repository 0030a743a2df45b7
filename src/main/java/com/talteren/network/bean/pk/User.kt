package com.talteren.network.bean.pk

import java.io.Serializable

/** A top contributor in a PK side's rank, shown on the PK panel: the avatar, or the mystery icon for a hidden one. */
class User : Serializable {
    var logourl: String? = null
    var liveStealth: Boolean = false
}

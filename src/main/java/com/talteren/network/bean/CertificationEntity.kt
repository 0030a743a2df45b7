package com.talteren.network.bean

import java.io.Serializable

/** A certification label of the app config: its id and the name shown for it. */
class CertificationEntity : Serializable {
    @JvmField
    var id: Int = 0

    @JvmField
    var name: String? = null
}

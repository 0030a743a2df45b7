package com.talteren.network.bean.pk

import java.io.Serializable

/** A contributor of a PK side. liveStealth = shown as a mystery user. */
class PKContributionUserEntity : Serializable {
    var name: String? = null
    var nickname: String? = null
    var logoUrl: String? = null
    var score: String? = null
    var vipLevel: Int = 0
    var nobelLevel: Int = 0
    var liveStealth: Boolean = false
}

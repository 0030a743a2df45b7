package com.talteren.network.bean.pk

import java.io.Serializable

/**
 * A contributor of a PK side. liveStealth / listStealth = shown as a mystery user (the list
 * adapter reads the first, the contribution page the second); guardianType 1-3 = a guardian.
 */
class PKContributionUserEntity : Serializable {
    var name: String? = null
    var nickname: String? = null
    var logoUrl: String? = null
    var score: String? = null
    var vipLevel: Int = 0
    var nobelLevel: Int = 0
    var liveStealth: Boolean = false
    var listStealth: Boolean = false
    var guardianType: Int = 0
}

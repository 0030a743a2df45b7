package com.talteren.network.bean

import java.io.Serializable

/** The rice-roll contributors of the current user. */
class RiceRollContributorEntityArray : Serializable {
    var users: List<RankUserEntity>? = null
}

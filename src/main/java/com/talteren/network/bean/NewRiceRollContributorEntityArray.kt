package com.talteren.network.bean

import java.io.Serializable

/** A page of rice-roll contributors. */
class NewRiceRollContributorEntityArray : Serializable {
    var next: Int = 0
    var count: Int = 0
    var users: List<NewRankUserEntity>? = null
}

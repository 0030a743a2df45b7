package com.talteren.network.response

import java.io.Serializable

/** Answer of the anchor hour-rank call: the anchor's place in the hour rank. */
class AuthorHourRankEntity : Serializable {
    var hourRank: String? = null
}

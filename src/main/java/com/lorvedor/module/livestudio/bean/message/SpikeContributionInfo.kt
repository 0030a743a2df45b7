package com.lorvedor.module.livestudio.bean.message

/** What a spike on a ranking costs; the amounts arrive as text. */
class SpikeContributionInfo {
    var needEcoin: String? = null
    var currentEcoin: String? = null
    var anchorNickname: String? = null
    var rankName: String? = null
}

package com.talteren.network.bean

import java.io.Serializable

/** The assets rank: who sent and who received most. */
class AssetsRankEntityArray : Serializable {
    var send_rank_list: List<RankUserEntity>? = null
    var receive_rank_list: List<RankUserEntity>? = null
}

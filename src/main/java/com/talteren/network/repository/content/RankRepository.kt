/*
 * Loads the live rank list by sending getParams() to RankApi on the secondary service, and returns
 * the Observable with no scheduler applied.
 */
package com.talteren.network.repository.content

import com.talteren.network.EvNetworkApi
import com.talteren.network.api.feature.RankApi
import com.talteren.network.bean.rank.RankLiveArrayWrapperEntity
import com.talteren.network.repository.BaseRepository
import io.reactivex.Observable

object RankRepository : BaseRepository() {

    /**
     * Built once when the object is initialized, not on each call.
     */
    private val rankService: RankApi =
        EvNetworkApi.secondaryService.create(RankApi::class.java)

    fun getRankLives(): Observable<RankLiveArrayWrapperEntity> {
        val params = getParams()
        return rankService.getRankLiveList(params)
    }

}

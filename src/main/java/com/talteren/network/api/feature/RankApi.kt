package com.talteren.network.api.feature

import com.talteren.network.bean.rank.RankLiveArrayWrapperEntity

import io.reactivex.m

import java.util.HashMap

import retrofit2.y.d_2
import retrofit2.y.e_2
import retrofit2.y.o

interface RankApi {

    @e_2
    @o("app/rank/live/list")
    fun getRankLiveList(@d_2 map: HashMap<String, Any>): m<RankLiveArrayWrapperEntity>

}

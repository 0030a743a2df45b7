/*
 * Declares one form-encoded POST that fetches the live rank list as a cold Observable, with the
 * map entries sent as form fields.
 */
package com.talteren.network.api.feature

import com.talteren.network.bean.rank.RankLiveArrayWrapperEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RankApi {

    @FormUrlEncoded
    @POST("app/rank/live/list")
    fun getRankLiveList(@FieldMap map: HashMap<String, Any>): Observable<RankLiveArrayWrapperEntity>

}

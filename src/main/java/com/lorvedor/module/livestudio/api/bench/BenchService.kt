/*
 * Declares the form-POST endpoints behind BenchRepository: bench game start, permission and grab,
 * the show-seat setting, and the contributor list, surpass info and surpass rank. Each method
 * takes a String map with non-null values that is sent as the form body. Each returns an
 * Observable that sends the request on subscription.
 */
package com.lorvedor.module.livestudio.api.bench

import com.lorvedor.module.livestudio.bean.common.BenchBean
import com.lorvedor.module.livestudio.bean.common.BenchPermission
import com.lorvedor.module.livestudio.bean.common.WatcherGrabBench
import com.qz.video.mvp.bean.ContributorBean
import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity
import com.lorvedor.module.livestudio.bean.message.SurpassRankResultEntity

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BenchService {
    /**
     * Same path as LiveStudioApi.getContributionRankList, but the reply is parsed into
     * ContributorBean instead of ContributionListResponse.
     */
    @FormUrlEncoded
    @POST("app/rank/contributor/list")
    fun getContributorRank(@FieldMap params: Map<String, String>): Observable<ContributorBean>

    @FormUrlEncoded
    @POST("app/room/benchGame/start")
    fun startBenchGame(@FieldMap params: Map<String, String>): Observable<BenchBean>

    @FormUrlEncoded
    @POST("app/room/benchGame/permission")
    fun getBenchPermission(@FieldMap params: Map<String, String>): Observable<BenchPermission>

    /**
     * Same path as LiveStudioApi.getSurpassInfo, but the reply is parsed into SurpassInfoEntity
     * instead of SpikeContributionInfo.
     */
    @FormUrlEncoded
    @POST("app/rank/contributor/surpass/info")
    fun getSurpassInfo(@FieldMap params: Map<String, String>): Observable<SurpassInfoEntity>


    @FormUrlEncoded
    @POST("app/room/benchGame/grab")
    fun grabBenchGame(@FieldMap params: Map<String, String>): Observable<WatcherGrabBench>

    /**
     * The reply is typed Any, so callers get no typed fields and can only react to success or
     * error.
     */
    @FormUrlEncoded
    @POST("app/user/showseat/set")
    fun setShowSeat(@FieldMap params: Map<String, String>): Observable<Any>

    /**
     * Same path as LiveStudioApi.getContributorSurpassRank, but the reply is parsed into
     * SurpassRankResultEntity.
     */
    @FormUrlEncoded
    @POST("app/rank/contributor/surpass/rank")
    fun getSurpassRank(@FieldMap params: Map<String, String>): Observable<SurpassRankResultEntity>
}

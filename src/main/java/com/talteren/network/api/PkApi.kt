/*
 * Declares Retrofit endpoints for PK battles and their betting game: status, contribution ranking,
 * config, guess asset info and placing a bet. The four reads are GETs with URL query parameters,
 * the bet is a form POST, and every reply is wrapped in BaseResponse. The map types allow null
 * values, but Retrofit rejects a null value in a query or field map at call time, so callers must
 * leave out keys that have no value.
 */
package com.talteren.network.api

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.pk.GuessAssetsEntity
import com.talteren.network.bean.pk.GuessBetsResultEntity
import com.talteren.network.bean.pk.PKContributionUserEntity
import com.talteren.network.bean.pk.PKStatEntity
import com.talteren.network.bean.pk.PkConfig
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface PkApi {


    /**
     * 获取PK状态
     */
    @GET("pk/pkIniInfo")
    fun getPkStatus(@QueryMap params: Map<String, String?>): Observable<BaseResponse<PKStatEntity>>


    /**
     * 获取PK贡献列表
     */
    @GET("pk/rewardList")
    fun getRewardList(@QueryMap params: Map<String, String?>): Observable<BaseResponse<PageBean<PKContributionUserEntity>>>


    /**
     * 获取PK配置信息接口
     */
    @GET("pk/config")
    fun getPkConfig(@QueryMap params: Map<String, String?>): Observable<BaseResponse<PkConfig>>

    /**
     * 获取竞猜资产信息
     */
    @GET("pk/guess/asset/info")
    fun getGuessAssetInfo(@QueryMap params: Map<String, String?>): Observable<BaseResponse<GuessAssetsEntity>>


    /**
     * 下注
     */
    @FormUrlEncoded
    @POST("pk/guess/put")
    fun putGuess(@FieldMap coin: Map<String, String?>): Observable<BaseResponse<GuessBetsResultEntity>>


}

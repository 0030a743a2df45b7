/*
 * Declares the cycle endpoints as Retrofit suspend functions. Callers run them inside a coroutine
 * and get the converted body back directly, and a non-2xx response is thrown as an HttpException
 * instead of being returned. Most calls are form-encoded POSTs built from a parameter map.
 * createCycleProduct and createCycleComment send a caller-built RequestBody instead, and
 * getCycleNotice, getBannerCarousels and getBestChoiceCycles send no parameters. The follow,
 * delete, report and star calls are typed Any, so their replies are converted without a declared
 * model.
 */
package com.talteren.network.api.feature

import com.talteren.network.bean.cycle.CycleBasePageEntity
import com.talteren.network.bean.cycle.CycleCommentEntity
import com.talteren.network.bean.cycle.CycleDetailEntity
import com.talteren.network.bean.cycle.CycleEntity
import com.talteren.network.response.BannerInfoEntity

import java.util.HashMap

import kotlin.jvm.JvmSuppressWildcards

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Suspend functions here return the parsed body directly.
 */
interface CycleApi {
    /**
     * 根据CycleId获取Cycle数据
     */
    @FormUrlEncoded
    @POST("app/cycle/product/by/id")
    suspend fun getCycleProductById(@FieldMap param: HashMap<String, Any>): CycleDetailEntity

    @FormUrlEncoded
    @POST("app/cycle/product/by/name")
    suspend fun getCycleProductsByName(@FieldMap param: HashMap<String, Any>): CycleBasePageEntity<CycleDetailEntity>

    @FormUrlEncoded
    @POST("app/cycle/topic/list")
    suspend fun getCycleTopics(@FieldMap param: HashMap<String, Any>): List<CycleEntity>

    @FormUrlEncoded
    @POST("app/cycle/topic/product/hot/list")
    suspend fun getHotCycleProducts(@FieldMap param: HashMap<String, Any>): CycleBasePageEntity<CycleDetailEntity>

    /**
     * The RequestBody goes out unchanged, so its MediaType sets the Content-Type header, and no
     * form encoding is applied.
     */
    @POST("app/cycle/product/create")
    suspend fun createCycleProduct(@Body body: RequestBody): Any

    @FormUrlEncoded
    @POST("app/cycle/product/create/permission")
    @JvmSuppressWildcards
    suspend fun getCycleCreatePermission(@FieldMap param: Map<String, Any>): Map<String, Any>

    @POST("app/cycle/notice")
    suspend fun getCycleNotice(): Map<String, String>

    @FormUrlEncoded
    @POST("app/cycle/topic/detail")
    suspend fun getCycleTopicDetail(@FieldMap param: HashMap<String, Any>): CycleEntity

    @FormUrlEncoded
    @POST("app/cycle/product/comment/list")
    suspend fun getCycleComments(@FieldMap param: HashMap<String, Any>): CycleBasePageEntity<CycleCommentEntity>

    @FormUrlEncoded
    @POST("app/cycle/product/homepage/recommend/list")
    suspend fun getHomepageRecommendCycles(@FieldMap param: HashMap<String, Any>): CycleBasePageEntity<CycleDetailEntity>

    @FormUrlEncoded
    @POST("app/cycle/topic/product/fresh/list")
    suspend fun getFreshCycleProducts(@FieldMap param: HashMap<String, Any>): CycleBasePageEntity<CycleDetailEntity>

    @FormUrlEncoded
    @POST("social/follow")
    suspend fun followUser(@FieldMap param: Map<String, String>): Any

    @FormUrlEncoded
    @POST("app/cycle/comment/delete")
    suspend fun deleteCycleComment(@FieldMap param: HashMap<String, Any>): Any

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL. Every other path in this interface resolves relative to the base
     * URL.
     */
    @POST("/app/general/carousels/all")
    suspend fun getBannerCarousels(): List<BannerInfoEntity>

    @POST("app/cycle/product/best/choice")
    suspend fun getBestChoiceCycles(): List<CycleDetailEntity>

    @FormUrlEncoded
    @POST("social/unfollow")
    suspend fun unfollowUser(@FieldMap param: HashMap<String, String>): Any

    @FormUrlEncoded
    @POST("app/cycle/product/play/metric/report")
    suspend fun reportPlayMetric(@FieldMap param: HashMap<String, Any>): Any

    @FormUrlEncoded
    @POST("app/cycle/product/delete")
    suspend fun deleteCycleProduct(@FieldMap param: HashMap<String, Any>): Any

    @POST("app/cycle/comment/create")
    suspend fun createCycleComment(@Body body: RequestBody): Any

    @FormUrlEncoded
    @POST("app/cycle/product/follow/list")
    suspend fun getFollowedCycleProducts(@FieldMap param: HashMap<String, Any>): CycleBasePageEntity<CycleDetailEntity>

    @FormUrlEncoded
    @POST("app/cycle/product/star")
    suspend fun starCycleProduct(@FieldMap param: HashMap<String, Any>): Any
}

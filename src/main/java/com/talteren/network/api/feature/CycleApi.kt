package com.talteren.network.api.feature

import com.talteren.network.bean.cycle.CycleBasePageEntity
import com.talteren.network.bean.cycle.CycleCommentEntity
import com.talteren.network.bean.cycle.CycleDetailEntity
import com.talteren.network.bean.cycle.CycleEntity
import com.talteren.network.response.BannerInfoEntity

import java.util.HashMap

import kotlin.jvm.JvmSuppressWildcards

import okhttp3.a0

import retrofit2.y.a
import retrofit2.y.d_2
import retrofit2.y.e_2
import retrofit2.y.o

/**
 * Suspend functions here return the parsed body directly. Nullable return types, such as topics,
 * topic detail and carousels, force callers to handle null.
 */
interface CycleApi {
    /**
     * 根据CycleId获取Cycle数据
     */
    @e_2
    @o("app/cycle/product/by/id")
    suspend fun getCycleProductById(@d_2 param: HashMap<String, Any>): CycleDetailEntity

    /**
     * The by-name, hot, homepage, fresh and followed lists all share
     * CycleBasePageEntity<CycleDetailEntity>.
     */
    @e_2
    @o("app/cycle/product/by/name")
    suspend fun getCycleProductsByName(@d_2 param: HashMap<String, Any>): CycleBasePageEntity<CycleDetailEntity>

    @e_2
    @o("app/cycle/topic/list")
    suspend fun getCycleTopics(@d_2 param: HashMap<String, Any>): List<CycleEntity>?

    @e_2
    @o("app/cycle/topic/product/hot/list")
    suspend fun getHotCycleProducts(@d_2 param: HashMap<String, Any>): CycleBasePageEntity<CycleDetailEntity>

    @o("app/cycle/product/create")
    suspend fun createCycleProduct(@a body: a0): Any

    @e_2
    @o("app/cycle/product/create/permission")
    @JvmSuppressWildcards
    suspend fun getCycleCreatePermission(@d_2 param: Map<String, Any>): Map<String, Any>

    /**
     * This takes no parameters, and the reply is read as a plain String-to-String map.
     */
    @o("app/cycle/notice")
    suspend fun getCycleNotice(): Map<String, String>

    @e_2
    @o("app/cycle/topic/detail")
    suspend fun getCycleTopicDetail(@d_2 param: HashMap<String, Any>): CycleEntity?

    @e_2
    @o("app/cycle/product/comment/list")
    suspend fun getCycleComments(@d_2 param: HashMap<String, Any>): CycleBasePageEntity<CycleCommentEntity>

    @e_2
    @o("app/cycle/product/homepage/recommend/list")
    suspend fun getHomepageRecommendCycles(@d_2 param: HashMap<String, Any>): CycleBasePageEntity<CycleDetailEntity>

    @e_2
    @o("app/cycle/topic/product/fresh/list")
    suspend fun getFreshCycleProducts(@d_2 param: HashMap<String, Any>): CycleBasePageEntity<CycleDetailEntity>

    @e_2
    @o("social/follow")
    suspend fun followUser(@d_2 param: Map<String, String>): Any?

    @e_2
    @o("app/cycle/comment/delete")
    suspend fun deleteCycleComment(@d_2 param: HashMap<String, Any>): Any

    /**
     * This is the only path with a leading "/". Under standard relative URL resolution, it
     * replaces any path in the base URL rather than being appended to it.
     */
    @o("/app/general/carousels/all")
    suspend fun getBannerCarousels(): List<BannerInfoEntity>?

    @o("app/cycle/product/best/choice")
    suspend fun getBestChoiceCycles(): List<CycleDetailEntity>?

    @e_2
    @o("social/unfollow")
    suspend fun unfollowUser(@d_2 param: HashMap<String, String>): Any?

    @e_2
    @o("app/cycle/product/play/metric/report")
    suspend fun reportPlayMetric(@d_2 param: HashMap<String, Any>): Any?

    @e_2
    @o("app/cycle/product/delete")
    suspend fun deleteCycleProduct(@d_2 param: HashMap<String, Any>): Any?

    @o("app/cycle/comment/create")
    suspend fun createCycleComment(@a body: a0): Any

    @e_2
    @o("app/cycle/product/follow/list")
    suspend fun getFollowedCycleProducts(@d_2 param: HashMap<String, Any>): CycleBasePageEntity<CycleDetailEntity>

    @e_2
    @o("app/cycle/product/star")
    suspend fun starCycleProduct(@d_2 param: HashMap<String, Any>): Any?
}

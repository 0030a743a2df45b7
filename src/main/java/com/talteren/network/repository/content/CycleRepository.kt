/*
 * Backs the cycle feature with suspend calls to CycleApi on the secondary service, covering detail
 * feeds, topics, comments, follows, stars and banners. Most reads start from getParams() and add
 * the paging fields cursor, start and count, which default to 0, 0 and 20. The calls that create
 * content turn their map into a JSON body through buildJsonBody; the other calls pass the map
 * directly.
 */
package com.talteren.network.repository.content

import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.JsonUtils
import com.talteren.network.EvNetworkApi
import com.talteren.network.api.feature.CycleApi
import com.talteren.network.bean.cycle.CycleBasePageEntity
import com.talteren.network.bean.cycle.CycleCommentEntity
import com.talteren.network.bean.cycle.CycleDetailEntity
import com.talteren.network.bean.cycle.CycleEntity
import com.talteren.network.repository.BaseRepository
import com.talteren.network.response.BannerInfoEntity
import java.net.URLEncoder
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object CycleRepository : BaseRepository() {

    private fun getCycleService(): CycleApi =
        EvNetworkApi.secondaryService.create(CycleApi::class.java)

    suspend fun getCycleDetails(): List<CycleDetailEntity> {
        return getCycleService().getBestChoiceCycles()
    }

    /**
     * The caller's map is changed in place: sid and sessionid are both set to the session id, or
     * empty when there is none, before the map is sent as JSON.
     */
    suspend fun submitCycleParams(params: HashMap<String, Any>): Any {
        params["sid"] = UserSession.sessionId ?: ""
        params["sessionid"] = UserSession.sessionId ?: ""
        return getCycleService().createCycleProduct(buildJsonBody(params))
    }

    /**
     * Used by submitCycleParams and postComment; the whole map, including any fields from
     * getParams(), becomes the JSON body.
     */
    fun buildJsonBody(param: HashMap<String, Any>): RequestBody {
        return JsonUtils.toJson(param)
            .toRequestBody("application/json; charset=utf-8".toMediaType())
    }


    suspend fun getCycleFilters(): Map<String, String> {
        return getCycleService().getCycleNotice()
    }

    /**
     * Sends topicId with the paging fields to getHotCycleProducts; getTopicCyclesPage builds the
     * same fields but calls getFreshCycleProducts.
     */
    suspend fun getTopicCycles(topicId: Int, start: Int = 0, count: Int = 20, cursor: Int = 0): CycleBasePageEntity<CycleDetailEntity> {
        val params = getParams()
        params["cursor"] = cursor
        params["topicId"] = topicId
        params["start"] = start
        params["count"] = count
        return getCycleService().getHotCycleProducts(params)
    }

    /**
     * Sends the same paging fields, with no topic, to getFollowedCycleProducts.
     */
    suspend fun getRecentCycles(start: Int = 0, count: Int = 20, cursor: Int = 0): CycleBasePageEntity<CycleDetailEntity> {
        val params = getParams()
        params["cursor"] = cursor
        params["start"] = start
        params["count"] = count
        return getCycleService().getFollowedCycleProducts(params)
    }

    suspend fun getTopicCyclesPage(topicId: Int, start: Int = 0, count: Int = 20, cursor: Int = 0): CycleBasePageEntity<CycleDetailEntity> {
        val params = getParams()
        params["cursor"] = cursor
        params["topicId"] = topicId
        params["start"] = start
        params["count"] = count
        return getCycleService().getFreshCycleProducts(params)
    }

    suspend fun getCycleDetailById(productId: Int): CycleDetailEntity {
        val params = getParams()
        params["productId"] = productId
        return getCycleService().getCycleProductById(params)
    }

    suspend fun getCycleDetailPage(
        name: String,
        start: Int = 0,
        count: Int = 20,
        cursor: Int = 0
    ): CycleBasePageEntity<CycleDetailEntity> {
        // The name is put into the map as given, unlike postComment, which URL-encodes its text.
        val params = getParams()
        params["cursor"] = cursor
        params["name"] = name
        params["start"] = start
        params["count"] = count
        return getCycleService().getCycleProductsByName(params)
    }

    suspend fun getCycleList(hot: Boolean): List<CycleEntity> {
        val params = getParams()
        params["hot"] = hot
        return getCycleService().getCycleTopics(params)
    }

    suspend fun getCommentPage(
        productId: Int,
        start: Int = 0,
        count: Int = 20,
        cursor: Int = 0,
        commentId: Int = 0
    ): CycleBasePageEntity<CycleCommentEntity> {
        val params = getParams()
        params["cursor"] = cursor
        params["productId"] = productId
        // A commentId of 0 means none and leaves the key out, so calls with the defaults send no
        // commentId.
        if (commentId != 0) params["commentId"] = commentId
        params["start"] = start
        params["count"] = count
        return getCycleService().getCycleComments(params)
    }

    suspend fun getCycle(id: Int): CycleEntity {
        val params = getParams()
        params["id"] = id
        return getCycleService().getCycleTopicDetail(params)
    }

    suspend fun getCycleCreatePermission(): Map<String, Any> {
        val params = getParams()
        return getCycleService().getCycleCreatePermission(params)
    }

    suspend fun getBanners(): List<BannerInfoEntity> {
        return getCycleService().getBannerCarousels()
    }

    suspend fun updateCycleName(name: String, follow: Boolean): Any {
        // Uses a plain String map instead of getParams(), so only sid, sessionid and name are
        // sent.
        val params = hashMapOf<String, String>(
            "sid" to (UserSession.sessionId ?: ""),
            "sessionid" to (UserSession.sessionId ?: ""),
            "name" to name
        )
        // The follow flag selects followUser when true and unfollowUser when false, with identical
        // parameters.
        return if (follow) getCycleService().followUser(params) else getCycleService().unfollowUser(
            params
        )
    }

    suspend fun setProductStar(productId: Int, star: Boolean): Any {
        val params = getParams()
        params["productId"] = productId
        // Both true and false values of star go to starCycleProduct.
        params["star"] = star
        return getCycleService().starCycleProduct(params)
    }

    suspend fun getProductDetail(productId: Int): Any {
        val params = getParams()
        params["productId"] = productId
        // Sends productId to reportPlayMetric and returns its untyped result.
        return getCycleService().reportPlayMetric(params)
    }

    suspend fun getCommentDetail(commentId: Int): Any {
        val params = getParams()
        params["commentId"] = commentId
        // Sends commentId to deleteCycleComment.
        return getCycleService().deleteCycleComment(params)
    }

    suspend fun getProductCycles(productId: Int): Any {
        val params = getParams()
        params["productId"] = productId
        // Sends productId to deleteCycleProduct.
        return getCycleService().deleteCycleProduct(params)
    }

    suspend fun postComment(productId: Int, comment: String, commentId: Int): Any {
        val params = getParams()
        params["productId"] = productId
        // As in getCommentPage, a commentId of 0 leaves the key out.
        if (commentId != 0) {
            params["commentId"] = commentId
        }
        // The content is URL-encoded as UTF-8 before it goes into the JSON body; for example, "hi
        // there" becomes "hi+there" and "é" becomes "%C3%A9".
        params["content"] = URLEncoder.encode(comment, "UTF-8")
        return getCycleService().createCycleComment(buildJsonBody(params))
    }


    /**
     * Sends the paging fields, with no other filter, to getHomepageRecommendCycles.
     */
    suspend fun getFollowCycles(start: Int = 0, count: Int = 20, cursor: Int = 0): CycleBasePageEntity<CycleDetailEntity> {
        val params = getParams()
        params["cursor"] = cursor
        params["start"] = start
        params["count"] = count
        return getCycleService().getHomepageRecommendCycles(params)
    }

}

/*
 * Retrofit interface of GET calls: each path is a fixed relative name joined to the Retrofit base
 * URL, and each map entry becomes a query parameter through its toString(). @JvmSuppressWildcards
 * keeps the Kotlin Map<String, Any> parameters free of wildcard types, which Retrofit rejects.
 * Each method returns a cold Observable, so the request is sent only when it is subscribed, and a
 * null key or value in the map makes Retrofit throw. Answers are read into the BaseResponse
 * envelope with the entity named in the return type.
 */
package app.network.api

import com.lorvedor.sdk.network.response.BaseResponse
import com.qz.video.bean.CooperationEntityArray
import com.qz.video.bean.MultiContentEntityArray
import com.qz.video.bean.TopicEntityArray
import com.qz.video.bean.VideosArrayEntity
import com.qz.video.bean.gift.PackageToolArrayEntity
import com.qz.video.bean.live_new.SoloQuestionArrayEntity
import com.qz.video.bean.pay.OtherPayEntity
import com.qz.video.bean.pay.PaypalOrderResult
import com.qz.video.bean.socket.ServerInfoEntity
import com.talteren.network.bean.OneToOneArrayEntity
import com.qz.video.bean.user.InviteCodeEntity
import com.qz.video.bean.video.VideoEntityArray
import com.qz.video.chat_new.`object`.entity.TransferAccountResult
import com.talteren.network.bean.UserEntityArray
import com.talteren.network.response.ImTokenInfoEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The older requests of the app gateway (appgw) that app.chat.service.AppgwRepository makes:
 * flat paths named after the call, parameters in the query, answers in the BaseResponse envelope.
 */
@JvmSuppressWildcards
interface AppgwOldApi {

    /**
     * The invite code to check goes in the query map; the answer comes back as InviteCodeEntity.
     */
    @GET("checkcode")
    fun checkcode(@QueryMap params: Map<String, Any>): Observable<BaseResponse<InviteCodeEntity>>

    @GET("cooperations")
    fun cooperations(@QueryMap params: Map<String, Any>): Observable<BaseResponse<CooperationEntityArray>>

    /**
     * cooperationContent and friendCircle are read into the same MultiContentEntityArray.
     */
    @GET("cooperationcontent")
    fun cooperationContent(@QueryMap params: Map<String, Any>): Observable<BaseResponse<MultiContentEntityArray>>

    @GET("friendcircle")
    fun friendCircle(@QueryMap params: Map<String, Any>): Observable<BaseResponse<MultiContentEntityArray>>

    @GET("friendsolo")
    fun friendSolo(@QueryMap params: Map<String, Any>): Observable<BaseResponse<OneToOneArrayEntity>>

    /**
     * The order answer is read into PaypalOrderResult.
     */
    @GET("lotuspayorder")
    fun getLotusPayOrder(@QueryMap params: Map<String, Any>): Observable<BaseResponse<PaypalOrderResult>>

    /**
     * topicVideos and topicVideosByType share VideoEntityArray; only the path differs.
     */
    @GET("topicvideos")
    fun topicVideos(@QueryMap params: Map<String, Any>): Observable<BaseResponse<VideoEntityArray>>

    @GET("topicvideosbytype")
    fun topicVideosByType(@QueryMap params: Map<String, Any>): Observable<BaseResponse<VideoEntityArray>>

    @GET("refreshimtoken")
    fun refreshImToken(@QueryMap params: Map<String, Any>): Observable<BaseResponse<ImTokenInfoEntity>>

    @GET("reward")
    fun reward(@QueryMap params: Map<String, Any>): Observable<BaseResponse<String>>

    /**
     * Even this submission is a GET, so all its fields travel in the URL.
     */
    @GET("submitsoloquestion")
    fun submitSoloQuestion(@QueryMap params: Map<String, Any>): Observable<BaseResponse<String>>

    @GET("soloquestions")
    fun getSoloQuestions(@QueryMap params: Map<String, Any>): Observable<BaseResponse<SoloQuestionArrayEntity>>

    /**
     * Here the envelope holds a plain list, not an array entity as in the other calls.
     */
    @GET("thirdpartypaylist")
    fun thirdPartyPayList(@QueryMap params: Map<String, Any>): Observable<BaseResponse<List<OtherPayEntity>>>

    @GET("topichighlights")
    fun topicHighlights(@QueryMap params: Map<String, Any>): Observable<BaseResponse<TopicEntityArray>>

    @GET("topichighvideos")
    fun topicHighVideos(@QueryMap params: Map<String, Any>): Observable<BaseResponse<VideoEntityArray>>

    @GET("videonearby")
    fun videoNearby(@QueryMap params: Map<String, Any>): Observable<BaseResponse<VideosArrayEntity>>

    @GET("userpackagetools")
    fun packageGifts(@QueryMap params: Map<String, Any>): Observable<BaseResponse<PackageToolArrayEntity>>

    /**
     * The answer is read into the nested RetInfo type of TransferAccountResult.
     */
    @GET("imservertransfer")
    fun imServerTransfer(@QueryMap params: Map<String, Any>): Observable<BaseResponse<TransferAccountResult.RetInfo>>

    @GET("inviteusers")
    fun inviteUsers(@QueryMap params: Map<String, Any>): Observable<BaseResponse<UserEntityArray>>

    /**
     * The answer is read into ServerInfoEntity.
     */
    @GET("chatschedule")
    fun getChatSchedule(@QueryMap params: Map<String, Any>): Observable<BaseResponse<ServerInfoEntity>>
}

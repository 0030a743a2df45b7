/*
 * Retrofit interface in which every call is a form POST whose fields are the map's entries. The
 * host comes from the Retrofit instance that creates the proxy, so one interface serves both the
 * gateway and the IM host.
 */
package app.module.im.chat.data.repository

import com.lorvedor.module.immodule.bean.FollowFriendResponse
import com.lorvedor.module.immodule.bean.GoodFriend
import com.lorvedor.module.immodule.bean.InteractiveNotificationItemResponse
import com.lorvedor.module.immodule.bean.Page
import com.lorvedor.module.immodule.bean.PageBean
import com.lorvedor.module.immodule.bean.SendEnvelopeResponse
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.NewMessageItemEntityArray
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The calls around private chat: friends, follow, the message groups' items on the gateway, and
 * creating a private red envelope on the IM host.
 */
interface ChatSurroundingService {

    /**
     * The answer is read straight into Page, not into the BaseResponse envelope the other message
     * calls use.
     */
    @FormUrlEncoded
    @POST("social/list/friends")
    fun loadGoodFriends(@FieldMap params: HashMap<String, Any>): Observable<Page<GoodFriend>>

    @FormUrlEncoded
    @POST("app/message/item/list")
    fun loadInteractiveNotifications(@FieldMap params: HashMap<String, Any>):
        Observable<BaseResponse<PageBean<InteractiveNotificationItemResponse>>>

    @FormUrlEncoded
    @POST("app/message/item/list")
    fun getMessageList(@FieldMap params: HashMap<String, Any>):
        Observable<BaseResponse<PageBean<NewMessageItemEntityArray.ItemsEntity>>>

    /**
     * The followed user goes in the name field, alongside the base fields.
     */
    @FormUrlEncoded
    @POST("social/follow")
    fun followFriend(@FieldMap params: HashMap<String, Any>): Observable<FollowFriendResponse>

    @FormUrlEncoded
    @POST("social/unfollow")
    fun unfollowFriend(@FieldMap params: HashMap<String, Any>): Observable<FollowFriendResponse>

    @FormUrlEncoded
    @POST("readpack/send")
    fun sendRedEnvelope(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<SendEnvelopeResponse>>
}

/*
 * Two service proxies are used: the gateway (secondaryService) for friends, message groups and
 * follow, and the IM host, bound to the current IM id, for red envelopes. Both getters build a new
 * proxy on each access, so a change of IM id takes effect on the next call. The paged calls start
 * from baseParams() and add start and count; the group calls add groupId to the same map.
 */
package app.module.im.chat.data.repository

import com.lorvedor.module.immodule.bean.FollowFriendResponse
import com.lorvedor.module.immodule.bean.GoodFriend
import com.lorvedor.module.immodule.bean.InteractiveNotificationItemResponse
import com.lorvedor.module.immodule.bean.Page
import com.lorvedor.module.immodule.bean.PageBean
import com.lorvedor.module.immodule.bean.SendEnvelopeResponse
import com.lorvedor.sdk.im.util.ImSession
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.EvNetworkApi
import com.talteren.network.bean.NewMessageItemEntityArray
import com.talteren.network.repository.BaseRepository
import io.reactivex.Observable

/**
 * Requests of the chat screens around the conversation itself. Pages are asked by offset: page is
 * the start (the previous page's next), size the count.
 */
object ChatSurroundingRepository : BaseRepository() {

    private val gatewayService: ChatSurroundingService
        get() = EvNetworkApi.secondaryService.create(ChatSurroundingService::class.java)

    private val imService: ChatSurroundingService
        get() = EVBaseNetworkClient.getInstance().forUser(ImSession.getCurrentImId() ?: "")
            .create(ChatSurroundingService::class.java)

    private fun pageParams(page: Int, size: Int): HashMap<String, Any> =
        baseParams().apply {
            // Example: page=20, size=20 sends start=20 and count=20, the second page of twenty.
            put("start", page)
            put("count", size)
        }

    fun loadGoodFriends(page: Int, size: Int): Observable<Page<GoodFriend>> =
        gatewayService.loadGoodFriends(pageParams(page, size))

    fun loadInteractiveNotifications(groupId: String, page: Int, size: Int):
        Observable<BaseResponse<PageBean<InteractiveNotificationItemResponse>>> =
        gatewayService.loadInteractiveNotifications(pageParams(page, size).apply { put("groupId", groupId) })

    fun getMessageList(groupId: String, page: Int, size: Int):
        Observable<BaseResponse<PageBean<NewMessageItemEntityArray.ItemsEntity>>> =
        gatewayService.getMessageList(pageParams(page, size).apply { put("groupId", groupId) })

    fun followFriend(name: String): Observable<FollowFriendResponse> =
        gatewayService.followFriend(baseParams().apply { put("name", name) })

    fun unfollowFriend(name: String): Observable<FollowFriendResponse> =
        gatewayService.unfollowFriend(baseParams().apply { put("name", name) })

    /** A private-chat red envelope of [ecoin] coins in [count] shares; the answer's code is its id. */
    fun sendRedEnvelope(ecoin: String, count: String, title: String): Observable<BaseResponse<SendEnvelopeResponse>> =
        imService.sendRedEnvelope(HashMap<String, Any>().apply {
            // This map does not start from baseParams(); it carries only these four fields, and
            // sessionid is empty when there is no session. The amounts go out as the given
            // strings, unparsed.
            put("sessionid", ImSession.getSessionId() ?: "")
            put("ecoin", ecoin)
            put("count", count)
            put("title", title)
        })
}

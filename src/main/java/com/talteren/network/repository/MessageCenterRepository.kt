/*
 * Loads message-center data: paged message items, message groups and the chat partner list, each
 * from a MessageApi on the host UrlHost.getHost gives. Item and group requests send the session id
 * under the key "sid", while the chat list sends it as "sessionid". None of them use baseParams.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.api.MessageApi
import com.talteren.network.bean.MessageItemEntityArray
import com.lorvedor.sdk.im.net.response.ChatListEntity
import com.talteren.network.bean.message.MessageCenterGroupEntity
import io.reactivex.Observable
import sdk.network.host.config.UrlHost

object MessageCenterRepository:BaseRepository() {
    /**
     * Built exactly like enterService below, with the same host and API. The chat list uses this
     * one, and the other two calls use enterService.
     */
    private val enterGwService: MessageApi
        get() = EVBaseNetworkClient.instance.getRetrofit(UrlHost.getHost(EVBaseNetworkClient.context))
            .create(MessageApi::class.java)
    private val enterService: MessageApi
        get() = EVBaseNetworkClient.instance.getRetrofit(UrlHost.getHost(EVBaseNetworkClient.context))
            .create(MessageApi::class.java)
    /**
     * 获取消息列表
     */
    @JvmStatic
    fun getMessageItems(id: String?, start: Int): Observable<MessageItemEntityArray> {
        val params = HashMap<String, String>().apply {
            put("sid", UserSession.sessionId ?: "")
            put("id", id ?: "")
            // start is converted to a string and count is fixed at "20". For example, start 40 is
            // sent as "40" alongside count "20".
            put("start", start.toString())
            put("count", "20")
        }
        return enterService.getItemList(params)
    }

    /**
     * 获取分组列表
     */
    @JvmStatic
    fun getMessageGroups(): Observable<MessageCenterGroupEntity> {
        val params = HashMap<String, String>().apply {
            put("sid", UserSession.sessionId ?: "")
        }
        return enterService.getGroupList(params)
    }

    /**
     * 获取聊天对象列表
     */
    @JvmStatic
    fun getChatList(): Observable<BaseResponse<ChatListEntity>> {
        val params = HashMap<String, String>().apply {
            put("sessionid", UserSession.sessionId ?: "")
        }
        return enterGwService.getChatHistory(params)
    }

}

/*
 * Builds the form or query parameters for each chat endpoint and passes them to a ChatService
 * built fresh for that call, returning the Observable to the caller. Every request starts from
 * buildSessionParams, which puts the session id under "sessionid". Each method then adds its own
 * keys before calling the matching service method. Only getChatList has a side effect: it caches
 * successful chat-list responses through ChatRoomRepository.
 */
package com.lorvedor.sdk.im.chat.api

import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.bean.HistoryChatMessageListEntity
import com.lorvedor.sdk.im.chat.service.ChatService
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.im.net.response.ChatListEntity
import com.lorvedor.sdk.im.net.response.NewMessageCountEntity
import com.lorvedor.sdk.im.net.response.SendMessageEntity
import com.lorvedor.sdk.im.room.entity.ChatMessageEntity2
import com.lorvedor.sdk.im.room.repository.ChatRoomRepository
import com.lorvedor.sdk.im.util.ImSession
import com.brivatix.common.util.NumberUtils
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable

/**
 * 聊天相关接口
 */
object ChatApi : LogUtil() {

    /**
     * Rebuilt on every request, so a change to the current IM ID applies from the next call on;
     * when no IM ID is set, an empty string is passed to forUser.
     */
    private fun getImService(): ChatService {
        return EVBaseNetworkClient.getInstance()
            .forUser(EVIMClient.instance.currentImId ?: "")
            .create(ChatService::class.java)
    }

    /**
     * 读取新消息数
     */
    @JvmStatic
    fun getNewMessageCount(): Observable<BaseResponse<NewMessageCountEntity>> {
        // Only the session id is sent; this endpoint takes no other keys.
        val params: HashMap<String, String> = buildSessionParams()
        return getImService().fetchNewMessageCount(params)
    }

    /**
     * 拉取聊天列表
     * @param imUserId IM ID（用于缓存聊天记录）
     */
    @JvmStatic
    fun getChatList(imUserId: String?): Observable<BaseResponse<ChatListEntity>> {
        val params: HashMap<String, String> = buildSessionParams()
        
        // doOnNext runs the caching step for each emitted response before the subscriber receives
        // it; failed responses pass through unchanged.
        return getImService().fetchChatList(params).doOnNext { response ->
            cacheChatMessages(imUserId, response)
        }
    }

    /**
     * 请求成功时缓存聊天消息
     */
    private fun cacheChatMessages(imUserId: String?, response: BaseResponse<ChatListEntity>) {
        // Caches only on success; response.data may be null, and then a null message list is
        // handed to the repository as is.
        if (response.isSuccess) {
            ChatRoomRepository.saveChatRoomList(response.data?.messages, imUserId)
        }
    }

    /**
     * 删除与指定用户的聊天记录
     *
     * @param imUserId 目标用户的 IM ID
     */
    @JvmStatic
    fun deleteChatHistory(
        imUserId: String
    ): Observable<BaseResponse<Any>> {
        val params: HashMap<String, String> = buildSessionParams()

        // The other party's IM ID goes under "sender" here, as in getHistoryMessages, while the
        // read-marking calls use "toImuser".
        params["sender"] = imUserId


        return getImService().deleteHistoryMessages(params)
    }

    /**
     * 清除所有聊天记录
     *
     * @param lastMessageId 最后一次读取到的消息 ID
     */
    @JvmStatic
    fun cleanAllChats(
        lastMessageId: String,
    ): Observable<BaseResponse<Any>> {
        val params: HashMap<String, String> = buildSessionParams()

        params["lastMsgId"] = lastMessageId


        return getImService().cleanAllChats(params)
    }

    /**
     * 全部标记为已读
     *
     * @param imUserId 需要全部标为已读的用户的 IM ID
     * @param lastMessageId 最后一次读取到的消息 ID
     */
    @JvmStatic
    fun markAllRead(
        imUserId: String,
        lastMessageId: String,
    ): Observable<BaseResponse<Any>> {
        val params: HashMap<String, String> = buildSessionParams()

        params["toImuser"] = imUserId
        params["lastMsgId"] = lastMessageId

        return getImService().markAllRead(params)
    }

    /**
     * 手动标记消息为已读
     *
     * @param imUserId 需要已读的目标用户 IM ID
     * @param messageId 需要标记为已读的单条消息的 ID
     */
    @JvmStatic
    fun markMessageRead(
        imUserId: String,
        messageId: String,
    ): Observable<BaseResponse<Any>> {
        val params: HashMap<String, String> = buildSessionParams()

        params["toImuser"] = imUserId
        params["toMessageId"] = messageId

        return getImService().markMessageRead(params)
    }

    /**
     * 拉取聊天记录
     *
     * @param imUserId 目标用户 IM ID
     * @param lastMessageId 最后一条消息的 ID
     */
    @JvmStatic
    fun getHistoryMessages(
        imUserId: String,
        lastMessageId: String
    ): Observable<BaseResponse<HistoryChatMessageListEntity>> {
        val params: HashMap<String, String> = buildSessionParams()

        // The lastMessageId below is normalised first: " 12.9 " is trimmed, parsed as BigDecimal
        // 12.9 and truncated to "12". Very long digit strings keep full precision through
        // BigInteger, and only text that is not a decimal number falls back to
        // NumberUtils.parseFloat.
        params["sender"] = imUserId
        // 消息 ID 按数字解析后取整再上传
        params["lastMessageId"] = lastMessageId.trim().toBigDecimalOrNull()?.toBigInteger()?.toString()
            ?: NumberUtils.parseFloat(lastMessageId).toInt().toString()

        return getImService().fetchHistoryMessages(params)
    }

    /**
     * 发送消息
     *
     * @param dbUserChatContentEntity 待发送的消息实体
     */
    @JvmStatic
    fun sendMessage(dbUserChatContentEntity: ChatMessageEntity2): Observable<BaseResponse<SendMessageEntity>> {
        val params: HashMap<String, String> = buildSessionParams()

        params["sender"] = dbUserChatContentEntity.sender
        params["receiver"] = dbUserChatContentEntity.receiver
        // Null fields on the entity are replaced with fixed defaults ("2", "{}", "0"); sender and
        // receiver are sent as stored.
        params["messageType"] = dbUserChatContentEntity.messageType ?: "2"
        params["messageContent"] = dbUserChatContentEntity.messageContent ?: "{}"
        params["messageContentType"] = dbUserChatContentEntity.messageContentType ?: "0"

        return getImService().sendMessage(params)
    }

    /**
     * 领取红包
     *
     * @param messageId 红包消息的 ID
     */
    @JvmStatic
    fun obtainRedPacket(
        messageId: String
    ): Observable<BaseResponse<Any>> {
        val params: HashMap<String, String> = buildSessionParams()

        params["messageId"] = messageId

        return getImService().obtainRedPacket(params)
    }

    /**
     * Returns a new map on each call, so callers can add keys without affecting other requests; a
     * missing session id becomes an empty string, so the key is always present.
     */
    private fun buildSessionParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["sessionid"] = ImSession.getSessionId() ?: ""
        return params
    }


}

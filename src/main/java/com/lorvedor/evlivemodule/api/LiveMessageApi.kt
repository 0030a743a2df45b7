/*
 * Sends chat-room (聊天室) requests to a message server whose ip and port come from the provider or
 * sender info passed in. Each request uses a fresh LiveStudioChatService proxy from
 * CustomRetrofitManager. Reading calls take a provider info, and writing calls take a sender info
 * and send the session id under both sid and sessionid. fetchMessagesRaw is the only call that
 * waits for its result instead of returning an Observable.
 */
package com.lorvedor.evlivemodule.api

import com.lorvedor.evlivemodule.live.api.LiveStudioChatService
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageProviderInfo
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageSenderInfo
import com.lorvedor.sdk.network.CustomRetrofitManager
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.evlivemodule.log.config.ServerUrlProvider
import io.reactivex.Observable

import java.io.IOException

import kotlin.jvm.JvmStatic

/**
 * 聊天室相关接口
 */
object LiveMessageApi : BaseLiveApi() {
    /**
     * 获取live-info服务器信息
     */
    @JvmStatic
    fun fetchMessages(liveStudioMessageProviderInfo: LiveStudioMessageProviderInfo,
                      vid: String?, cid: String?): Observable<LiveStudioMessageInfo> {
        val param = HashMap<String, String>()
        param["sid"] = UserSession.getSessionId() ?: ""
        param["vid"] = vid ?: ""
        // A missing cid becomes "0", while a missing vid becomes an empty string.
        param["cid"] = cid ?: "0"
        return getMessageService(liveStudioMessageProviderInfo.ip, liveStudioMessageProviderInfo.port).getComments(param)
    }

    /**
     * The proxy is created for the given ip and port on every call, so each request goes to
     * whichever server that info names.
     */
    private fun getMessageService(ip: String, port: String): LiveStudioChatService {
        return CustomRetrofitManager.getInstance().getRetrofit(ip, port)
                .create(LiveStudioChatService::class.java)
    }


    /**
     * The declared IOException reaches Java callers as a checked exception. blockingFirst holds
     * the calling thread until the first item arrives and rethrows any error the stream reports.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun fetchMessagesRaw(liveStudioMessageProviderInfo: LiveStudioMessageProviderInfo): String? {
        // The provider's fields go into a map of non-null Strings, so each one is sent exactly as
        // stored, with no defaults.
        val param = HashMap<String, String>()
        param["sid"] = UserSession.getSessionId() ?: ""
        param["vid"] = liveStudioMessageProviderInfo.vid
        param["cnt"] = liveStudioMessageProviderInfo.cnt
        param["lt"] = liveStudioMessageProviderInfo.lt
        param["aid"] = liveStudioMessageProviderInfo.aid
        param["cid"] = liveStudioMessageProviderInfo.cid
        param["gid"] = liveStudioMessageProviderInfo.gid
        param["hid"] = liveStudioMessageProviderInfo.hid
        // If no User-Agent was set, an empty one is passed. A missing response body ends in an
        // exception, not a null return.
        return getMessageService(liveStudioMessageProviderInfo.ip, liveStudioMessageProviderInfo.port).getStatus(ServerUrlProvider.getUserAgent() ?: "", param).blockingFirst().string()
    }

    /**
     * 离开直播房间
     */
    @JvmStatic
    fun leaveLiveRoom(liveStudioMessageSenderInfo: LiveStudioMessageSenderInfo, vid: String): Observable<Any> {
        val param = HashMap<String, String>()
        param["sid"] = UserSession.getSessionId() ?: ""
        // The same session id is sent twice, under both sid and sessionid.
        param["sessionid"] = UserSession.getSessionId() ?: ""
        // The room comes from the vid argument, not from the sender info, while sendComment takes
        // its vid from the sender info.
        param["vid"] = vid
        return getMessageService(liveStudioMessageSenderInfo.ip, liveStudioMessageSenderInfo.port).leaveLive(param)
    }

    /**
     * 发送评论
     * @param comment 评论信息
     * @param replyName 回复人姓名
     * @param replyRank 回复人rank
     * @param replyId 回复人id
     * @param clientType 客户端平台类型
     */
    @JvmStatic
    fun sendComment(liveStudioMessageSenderInfo: LiveStudioMessageSenderInfo, comment: String, replyName: String?, replyRank: String?,
                    replyId: String?, clientType: Int): Observable<LiveStudioMessageInfo> {
        val param = HashMap<String, String>()
        param["sid"] = UserSession.getSessionId() ?: ""
        param["sessionid"] = UserSession.getSessionId() ?: ""
        // The sender name always comes from the current session, not from a parameter, and is
        // empty when there is none.
        param["nm"] = UserSession.getUserName() ?: ""
        param["vid"] = liveStudioMessageSenderInfo.vid
        param["ct"] = comment
        param["rnm"] = replyName ?: ""
        param["rid"] = replyId ?: ""
        param["rnk"] = replyRank ?: ""
        // The client type is sent as a decimal string; for example, 2 is sent as "2".
        param["clt"] = clientType.toString()
        return getMessageService(liveStudioMessageSenderInfo.ip, liveStudioMessageSenderInfo.port).sendComment(param)
    }

    /**
     * 设置用户禁言
     * @param shutUp true:禁言，false：取消禁言
     */
    @JvmStatic
    fun setUserShutUp(liveStudioMessageSenderInfo: LiveStudioMessageSenderInfo,
                      vid: String, name: String, shutUp: Boolean): Observable<LiveStudioMessageInfo> {
        val param = HashMap<String, String>()
        param["sid"] = UserSession.getSessionId() ?: ""
        param["sessionid"] = UserSession.getSessionId() ?: ""
        param["vid"] = vid
        param["name"] = name
        // The flag is sent as "1" to mute the user and "0" to unmute.
        param["shutup"] = if (shutUp) "1" else "0"
        return getMessageService(liveStudioMessageSenderInfo.ip, liveStudioMessageSenderInfo.port).setLiveOwnerShutUp(param)
    }


}

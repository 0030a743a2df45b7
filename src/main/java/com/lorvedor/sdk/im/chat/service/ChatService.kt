package com.lorvedor.sdk.im.chat.service

import com.lorvedor.sdk.im.bean.HistoryChatMessageListEntity
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.im.net.response.ChatListEntity
import com.lorvedor.sdk.im.net.response.NewMessageCountEntity
import com.lorvedor.sdk.im.net.response.SendMessageEntity
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 聊天记录接口
 */
interface ChatService {

    /**
     * 读取新消息数
     */
    @GET("messagenotify")
    fun fetchNewMessageCount(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<NewMessageCountEntity>>

    /**
     * 拉取聊天列表
     */
    @GET("userchathistorylist")
    fun fetchChatList(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<ChatListEntity>>

    /**
     * 拉取聊天记录
     */
    @GET("gethistorymessage")
    fun fetchHistoryMessages(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<HistoryChatMessageListEntity>>

    /**
     * 发送消息
     */
    @FormUrlEncoded
    @POST("sendmessage")
    fun sendMessage(@FieldMap message: HashMap<String, String>): Observable<BaseResponse<SendMessageEntity>>

    /**
     * 领取红包消息
     */
    @FormUrlEncoded
    @POST("readpack/obtain")
    fun obtainRedPacket(@FieldMap message: HashMap<String, String>): Observable<BaseResponse<Any>>

    /**
     * 手动标记为已读
     */
    @FormUrlEncoded
    @POST("readmessage")
    fun markMessageRead(@FieldMap message: HashMap<String, String>): Observable<BaseResponse<Any>>

    /**
     * 删除聊天记录
     */
    @GET("userdeletehistorymessage")
    fun deleteHistoryMessages(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<Any>>

    /**
     * 全部标记为已读
     */
    @FormUrlEncoded
    @POST("markallread")
    fun markAllRead(@FieldMap message: HashMap<String, String>): Observable<BaseResponse<Any>>

    /**
     * 清除所有聊天
     */
    @FormUrlEncoded
    @POST("cleanallchat")
    fun cleanAllChats(@FieldMap message: HashMap<String, String>): Observable<BaseResponse<Any>>

}

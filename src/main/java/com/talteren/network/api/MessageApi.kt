/*
 * Declares Retrofit endpoints for the message center and private chats. The group list and the
 * item list are form-POSTed, and their replies are parsed directly into message entities. The chat
 * history call is a GET: its map becomes URL query parameters, and its reply is wrapped in
 * BaseResponse.
 */
package com.talteren.network.api

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.MessageItemEntityArray
import com.lorvedor.sdk.im.net.response.ChatListEntity
import com.talteren.network.bean.message.MessageCenterGroupEntity
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface MessageApi {

    /**
     * 获取消息分组列表
     */
    @FormUrlEncoded
    @POST("app/message/group/list")
    fun getGroupList(@FieldMap params: HashMap<String, String>): Observable<MessageCenterGroupEntity>


    /**
     * 获取消息分组中的消息
     */
    @FormUrlEncoded
    @POST("app/message/item/list")
    fun getItemList(@FieldMap params: HashMap<String, String>): Observable<MessageItemEntityArray>

    /**
     * 私信列表接口
     */
    @GET("userchathistorylist")
    fun getChatHistory(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<ChatListEntity>>
}

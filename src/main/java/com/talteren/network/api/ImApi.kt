package com.talteren.network.api

import com.talteren.network.bean.AccountTransferEntity
import com.talteren.network.bean.ImChatInfoEntity
import com.talteren.network.bean.ImPermissionResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * IM相关接口
 */
interface ImApi {
    
    /**
     * 检查消息发送权限
     */
    @FormUrlEncoded
    @POST("app/im/send/permission")
    fun checkSendPermission(
        @FieldMap params: HashMap<String, Any>
    ): Observable<ImPermissionResponse>
    
    /**
     * 获取聊天信息
     */
    @FormUrlEncoded
    @POST("app/im/chat/info")
    fun getChatInfo(
        @FieldMap params: HashMap<String, Any>
    ): Observable<ImChatInfoEntity>
    
    /**
     * 账户转移
     */
    @FormUrlEncoded
    @POST("app/im/account/transfer")
    fun transferAccount(
        @FieldMap params: HashMap<String, Any>
    ): Observable<AccountTransferEntity>
}

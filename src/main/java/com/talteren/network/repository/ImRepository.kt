/*
 * Sends IM-related requests. The token refresh goes through EvNetworkApi.mainService, while coin
 * transfer, chat info and send-permission checks go through secondaryService. Transfer and chat
 * info extend baseParams, the token call carries only the session id, and the permission check
 * carries only its own two fields.
 */
package com.talteren.network.repository

import android.content.Context
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.EvNetworkApi
import com.talteren.network.api.ImApi
import com.talteren.network.api.ImTokenApi
import com.talteren.network.bean.AccountTransferEntity
import com.talteren.network.bean.ImChatInfoEntity
import com.talteren.network.bean.ImPermissionResponse
import com.talteren.network.response.ImTokenEntity
import io.reactivex.Observable

object ImRepository:BaseRepository() {
    /**
     * Both services are getters, so each access calls create again on the Retrofit object that
     * EvNetworkApi holds.
     */
    private val appgwService: ImTokenApi
        get() = EvNetworkApi.mainService.create(ImTokenApi::class.java)
    private val gwService: ImApi
        get() = EvNetworkApi.secondaryService.create(ImApi::class.java)

    @JvmStatic
    fun transferCoins(to:String?,ecoin:Int):Observable<AccountTransferEntity>{
        val params=baseParams().apply {
            // ecoin stays an Int in the map, and a null recipient becomes toName "".
            put("ecoin",ecoin)
            put("toName",to ?: "")
        }
        return gwService.transferAccount(params)
    }

    @JvmStatic
    fun getImToken(context: Context): Observable<BaseResponse<ImTokenEntity>> {

        val params = HashMap<String, String>().apply {
            put("sessionid",UserSession.sessionId ?: "")
        }
        return appgwService.refreshImToken(params)
    }
    /**
     * 获取私聊详情
     */
    fun getChatInfo(id:String?): Observable<ImChatInfoEntity> {
        val param=baseParams().apply {
            put("to",id ?: "")
        }
        return gwService.getChatInfo(param)
    }

    fun getImPermission(to:String?,type:Int): Observable<ImPermissionResponse> {
        // Starts from an empty map rather than baseParams and adds no session id, so only to and
        // type are sent. For example, to null and type 1 gives to="" and type=1.
        val param=HashMap<String,Any>().apply {
            put("to",to ?: "")
            put("type",type)
        }
        return gwService.checkSendPermission(param)
    }
}

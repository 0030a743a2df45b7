/*
 * Reads room info and requests a seat in a live room through LiveRoomApi on the main host. Each
 * request extends baseParams with the session id and room fields, and null ids become empty
 * strings.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.api.LiveRoomApi
import com.talteren.network.bean.RoomInfoEntity
import com.talteren.network.bean.SeatInfoEntity
import io.reactivex.Observable
import sdk.network.host.config.UrlHost

object RoomRepository:BaseRepository() {
    /**
     * A getter, so each call resolves UrlHost.getMainHost again and creates a new LiveRoomApi
     * proxy.
     */
    private val studioService:LiveRoomApi
    get() =  EVBaseNetworkClient.instance.getRetrofit(UrlHost.getMainHost(EVBaseNetworkClient.context))
        .create(LiveRoomApi::class.java)

    fun getRoomInfo(vid:String?,id:String?):Observable<BaseResponse<RoomInfoEntity>>{
        val params=baseParams().apply {
            put("vid",vid?:"")
            put("roomid",id?:"")
            put("sessionid",UserSession.sessionId?:"")
        }
        return studioService.getRoomInfo(params)
    }

    fun getSeatInfo(vid:String?,count:String?,seat:Int,ecoin:Int):Observable<BaseResponse<SeatInfoEntity>>{
        val params=baseParams().apply {
            put("sessionid",UserSession.sessionId?:"")
            // The count argument is sent under "name", and seat and ecoin are turned into strings
            // under "level" and "ecoin". For example, seat 3 and ecoin 500 give level="3" and
            // ecoin="500".
            put("name",count?:"")
            put("level","$seat")
            put("ecoin","$ecoin")
            put("vid",vid?:"")
        }
        return studioService.grabSeat(params)
    }
}

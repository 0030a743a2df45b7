/*
 * Enters or looks up live studios through LiveRoomApi on the host from UrlHost.getHost. Each call
 * extends baseParams with a vid or a name and returns the Observable unsubscribed.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.api.LiveRoomApi
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.talteren.network.bean.studio.StudioEntity
import io.reactivex.Observable
import sdk.network.host.config.UrlHost

object StudioRepository:BaseRepository() {
    private val service: LiveRoomApi
        get() = EVBaseNetworkClient.instance.getRetrofit(UrlHost.getHost(EVBaseNetworkClient.context))
            .create(LiveRoomApi::class.java)

    /**
     * 通过name加入直播间
     */
    @JvmStatic
    fun getEmptyStudio(name: String?): Observable<EmptyStudioEntity> {
        val params = baseParams().apply {
            // A null name is sent as "" to the knock endpoint.
            put("name", name ?: "")
        }
        return service.knock(params)
    }

    @JvmStatic
    fun getStudioInfoByVid(vid: String?): Observable<Any> {
        val params = baseParams().apply {
            put("sessionid", UserSession.sessionId ?: "")
            put("vid", vid ?: "")
        }
        // Sends the session id and vid to the payMakeUp endpoint, whose result is typed only as
        // Observable<Any>.
        return service.payMakeUp(params)
    }

    @JvmStatic
    fun getStudio(isVid: Boolean, vid: String): Observable<StudioEntity> {
        val params = baseParams().apply {
            // isVid decides what the vid argument means. When true, it is sent as vid together
            // with the current user's name or "". When false, it is sent as name with an empty
            // vid, so getStudio(false, "room1") gives vid="" and name="room1".
            if (isVid) {
                put("vid", vid)
                put("name", UserSession.userName ?: "")
            } else {
                put("vid", "")
                put("name", vid)
            }
        }
        val studioLabel = "${params["vid"]}我的${params["name"]}"
        return service.joinVideo(params)
    }
}

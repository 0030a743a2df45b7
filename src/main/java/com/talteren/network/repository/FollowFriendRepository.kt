/*
 * Builds follow-related requests carrying the session id, a name and an optional vid. They go to
 * the FollowApi follow or unfollow endpoint, and no response handling happens here.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.api.FollowApi
import com.talteren.network.response.FollowFriendEntity
import io.reactivex.Observable
import sdk.network.host.config.UrlHost

object FollowFriendRepository:BaseRepository() {
    /**
     * 获取关注的朋友
     */
    @JvmStatic
    fun getFollowFriends(name: String?,vid: String?): Observable<FollowFriendEntity> {
        val request = HashMap<String, String>().apply {
            put("sessionid", UserSession.sessionId ?: "")
            put("name", name ?: "")
            // vid is added only when it is non-null and non-empty, so vid "" leaves the key out
            // entirely. Because of this check, the elvis fallback below never applies.
            if (vid.isNullOrEmpty().not()) {
                put("vid", vid ?: "")
            }
        }
        return service.follow(request)
    }
    private val service: FollowApi
        get() = EVBaseNetworkClient.instance.getRetrofit(UrlHost.getHost(EVBaseNetworkClient.context))
            .create(FollowApi::class.java)

    @JvmStatic
    fun getFollowFriendInfo(name: String?,vid: String?): Observable<FollowFriendEntity> {
        val request = HashMap<String, String>().apply {
            put("sessionid", UserSession.sessionId ?: "")
            put("name", name ?: "")
            if (vid.isNullOrEmpty().not()) {
                put("vid", vid ?: "")
            }
        }
        // Uses the same parameters as getFollowFriends but sends them to the unfollow endpoint.
        return service.unfollow(request)
    }
}

/*
 * Sends two moderation requests to the main host as string maps carrying the current session id,
 * or an empty string when there is none, and returns each service call for the caller to
 * subscribe.
 */
package com.talteren.network.repository

import sdk.network.host.config.UrlHost
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.api.RoomUserApi
import java.util.HashMap

object ManagerRepository : BaseRepository() {
    private val mManagerService
        get() = EVBaseNetworkClient.run {
            instance.getRetrofit(UrlHost.getMainHost(context))
                .create(RoomUserApi::class.java)
        }

    @JvmStatic
    fun freezeUser(name: String) = HashMap<String, String>().apply {
        this["name"] = name
        // The freeze flag is fixed at "1", so this method cannot send any other value.
        this["freeze"] = "1"
        this["sessionid"] = UserSession.getSessionId() ?: ""
    }.let { map ->
        mManagerService.freezeUser(map)
    }

    @JvmStatic
    fun submitReport(name: String, mTargetName: String, type: String, number: String) =
        HashMap<String, String?>().apply {
            this["sessionid"] = UserSession.getSessionId() ?: ""
            this["anchor_name"] = name
            this["user_name"] = mTargetName
            this["type"] = type
            // number is sent as time only when type is "1": type "1" with number "30" adds
            // time=30, while any other type drops number entirely.
            if (type == "1") {
                this["time"] = number
            }
        }.let { map ->
            mManagerService.kickOutUser(map)
        }
}

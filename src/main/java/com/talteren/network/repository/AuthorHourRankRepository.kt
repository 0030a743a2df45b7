/*
 * Fetches the author hour rank for a name by building a room service against the host from
 * UrlHost, and returns its Observable with no scheduler applied.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.api.RoomDynamicApi
import com.talteren.network.response.AuthorHourRankEntity
import sdk.network.host.config.UrlHost
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

object AuthorHourRankRepository : BaseRepository() {

    private fun getRoomService(): RoomDynamicApi {
        return EVBaseNetworkClient.ContextProvider.run {
            instance.getRetrofit(UrlHost.getHost(context))
                .create(RoomDynamicApi::class.java)
        }
    }

    @JvmStatic
    fun getAuthorHourRank(name: String?): Observable<AuthorHourRankEntity> {
        // A null name is sent as an empty string, so the "name" key is always present.
        val params = hashMapOf<String, String>(
            "name" to (name ?: "")
        )
        return getRoomService().getRoomDynamicInfo(params)
    }


}

/*
 * Requests the weekly gift list for a name through a GiftApi built on the current host, and
 * returns the list Observable with no scheduler applied.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.api.GiftApi
import com.talteren.network.bean.GiftWeeklyEntity
import sdk.network.host.config.UrlHost
import io.reactivex.Observable

object GiftWeeklyRepository : BaseRepository() {

    private fun getControllerService(): GiftApi {
        return EVBaseNetworkClient.ContextProvider.run {
            instance.getRetrofit(UrlHost.getHost(context))
                .create(GiftApi::class.java)
        }
    }

    fun getGiftWeekly(name: String?): Observable<List<GiftWeeklyEntity>> {
        val params = getParams()
        // A null name becomes an empty string before the call.
        params["name"] = name ?: ""
        return getControllerService().getWeekGiftList(params)
    }

}

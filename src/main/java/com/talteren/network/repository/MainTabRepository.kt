/*
 * Fetches the main tab layout with one MenuApi call, adding the session id to baseParams.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.api.MenuApi
import com.talteren.network.bean.MainTabFragmentEntry
import io.reactivex.Observable
import sdk.network.host.config.UrlHost

object MainTabRepository:BaseRepository() {
    /**
     * Public and recomputed on each access, so outside callers get a fresh MenuApi built against
     * the current host.
     */
    val service: MenuApi
        get() = EVBaseNetworkClient.instance.getRetrofit(UrlHost.getHost(EVBaseNetworkClient.context))
            .create(MenuApi::class.java)
    @JvmStatic
    fun getMainTab():Observable<MainTabFragmentEntry>{
        val param=baseParams().apply {
            put("sessionid",UserSession.sessionId?:"")
        }
        return service.getMainTabs(param)
    }
}

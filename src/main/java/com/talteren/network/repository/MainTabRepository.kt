package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.api.MenuApi
import com.talteren.network.bean.MainTabFragmentEntry
import io.reactivex.m
import sdk.network.host.config.UrlHost

object MainTabRepository:BaseRepository() {
    /**
     * This service is public, and its getter builds a new service against the current base URL on
     * each access.
     */
    val service: MenuApi
        get() = EVBaseNetworkClient.instance.retrofit(UrlHost.baseUrl(EVBaseNetworkClient.context))
            .create(MenuApi::class.java)
    @JvmStatic
    fun getMainTab():m<MainTabFragmentEntry>{
        val param=baseParams().apply {
            put("sessionid",UserSession.Session.sessionId?:"")
        }
        return service.getMainTabs(param)
    }
}

/*
 * Checks the stored session against the default host and returns the request without subscribing
 * it or setting schedulers.
 */
package com.talteren.network.repository

import sdk.network.host.config.UrlHost
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.api.SessionApi
import io.reactivex.Observable
import java.util.HashMap

object SplashRepository:BaseRepository() {

    private val mSplashApi:SessionApi
        get() = EVBaseNetworkClient.run {
            instance.getRetrofit(UrlHost.getHost(context)).create(SessionApi::class.java)
        }

    @JvmStatic
    fun fetchSplash():Observable<Any>{
        val params = HashMap<String, String>().apply {
            // The same session id is sent twice, under sid and under sessionid; with no session,
            // both keys hold empty strings.
            this["sid"] = UserSession.getSessionId()?:""
            this["sessionid"] = UserSession.getSessionId()?:""
        }

        return mSplashApi.checkSession(params)
    }

}

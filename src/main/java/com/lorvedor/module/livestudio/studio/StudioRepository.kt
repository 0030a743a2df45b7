/*
 * Builds form parameter maps for anchor live-session requests and sends them through a
 * StudioService proxy created for each call. Every request carries the current session id, which
 * is sent as an empty string when none is stored. The resulting Observable goes back to the caller
 * unchanged.
 */
package com.lorvedor.module.livestudio.studio

import android.text.TextUtils
import com.lorvedor.module.livestudio.bean.message.MlStartResponse
import com.lorvedor.module.livestudio.bean.message.TopicTitle
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import sdk.network.host.config.UrlHost
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap

object StudioRepository {

    private fun createService(): StudioService = EVBaseNetworkClient.run {
        instance.getRetrofit(UrlHost.getHost(EVBaseNetworkClient.context)).create(StudioService::class.java)
    }

    fun cancelLive(vid: String?): Observable<Any> = HashMap<String, String>().let { map ->
        // 获取session
        map["sessionid"] = UserSession.getSessionId().orEmpty()
        // TextUtils.isEmpty is true for null or a zero-length string, so in those cases the cancel
        // goes out with sessionid alone.
        if (!TextUtils.isEmpty(vid)) {
            map["vid"] = vid.orEmpty()
        }
        createService().cancelLive(map)
    }

    /**
     * vid and price are always sent exactly as given, even when they are empty strings.
     */
    fun startLive(vid: String, price: String): Observable<MlStartResponse> = HashMap<String, String>().let { map ->
        // 获取session
        map["sessionid"] = UserSession.getSessionId().orEmpty()
        map["vid"] = vid
        map["price"] = price
        createService().startLive(map)
    }

    /**
     * The topic list request sends only the session id.
     */
    fun fetchTopicList(): Observable<java.util.ArrayList<TopicTitle>> = HashMap<String, String>().let { map ->
        map["sessionid"] = UserSession.getSessionId().orEmpty()
        createService().listTopics(map)
    }
}

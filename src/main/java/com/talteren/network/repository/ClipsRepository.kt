/*
 * Looks up a short video's details by id. It adds clipsId to the shared baseParams and returns the
 * ShortVideoApi Observable unsubscribed.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.api.ShortVideoApi
import com.talteren.network.bean.ShortVideoDetails
import io.reactivex.Observable
import sdk.network.host.config.UrlHost

object ClipsRepository:BaseRepository() {
    /**
     * Built anew on each access, using the host UrlHost.getHost gives at that time.
     */
    private val service: ShortVideoApi
        get() = EVBaseNetworkClient.instance.getRetrofit(UrlHost.getHost(EVBaseNetworkClient.context))
            .create(ShortVideoApi::class.java)
    /**
     * 根据视频id获取视频详情
     */
    fun getClipDetails(clipsId: String): Observable<ShortVideoDetails> {
        val params = baseParams().apply {
            put("clipsId", clipsId)
        }
        return service.watchClip(params)
    }

}

/*
 * Publishes a post by adding its text and optional media to the base parameters and returning the
 * unsubscribed request.
 */
package com.talteren.network.repository

import sdk.network.host.config.UrlHost
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.api.TrendApi
import io.reactivex.Observable

object PostRepository : BaseRepository() {
    private val mPostService
        get() = EVBaseNetworkClient.run {
            instance.getRetrofit(UrlHost.getHost(context)).create(TrendApi::class.java)
        }

    fun postContent(
        content: String?,
        image: String?,
        video: String?
    ): Observable<Any?> {
        val map = baseParams()
        map["content"] = content ?: ""
        // A null image or video leaves its key out entirely, while a null content is still sent as
        // an empty string.
        if (image != null) {
            map["image"] = image
        }
        if (video != null) {
            map["video"] = video
        }
        return mPostService.publishTrend(map)
    }
}

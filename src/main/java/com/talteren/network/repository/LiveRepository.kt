/*
 * Builds request maps for two video endpoints and returns the service calls unsubscribed, so
 * threading is left to the caller.
 */
package com.talteren.network.repository

import sdk.network.host.config.UrlHost
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.api.feature.VideoApi

object LiveRepository : BaseRepository() {
    /**
     * A custom getter, so every access runs getRetrofit and create again against the host current
     * at that moment.
     */
    private val mLiveService
        get() = EVBaseNetworkClient.run {
            instance.getRetrofit(UrlHost.getHost(context))
                .create(VideoApi::class.java)
        }

    fun getLiveTjItems(vid: String?) = baseParams(includeLocation = true).run {
        this["vid"] = vid ?: ""
        mLiveService.getLatestVideos(this)
    }

    fun getTimestamps(timestamp:Long) = baseParams().run {
        this["timestamp"] = timestamp
        mLiveService.getStoppedVideoIds(this)
    }
}

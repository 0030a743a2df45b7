/*
 * Fetches banners, topics and video lists from the live-video API, stamping each request map with
 * the session id first. The banner and topic calls build their own map; the list calls take the
 * caller's map and write into it.
 */
package com.talteren.network.repository

import androidx.collection.ArrayMap
import sdk.network.host.config.UrlHost
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.api.LiveVideoApi
import com.talteren.network.bean.PageBean
import com.talteren.network.response.BannerInfoEntity
import com.talteren.network.response.MyFollowedVideoEntity
import com.talteren.network.response.TopicEntity
import com.talteren.network.response.VideoInfo
import io.reactivex.Observable

object VideoListRepository {
    private val mListService
        get() = EVBaseNetworkClient.run {
            instance.getRetrofit(UrlHost.getHost(context)).create(LiveVideoApi::class.java)
        }

    /**
     * Mutates the given map in place and replaces any existing sessionid; with no session it
     * stores an empty string.
     */
    private fun addSessionId(map: MutableMap<String, String>) {
        map["sessionid"] = UserSession.getSessionId() ?: ""
    }

    //获取轮播图列表
    fun getBanners(): Observable<List<BannerInfoEntity>> {
        val map = ArrayMap<String, String>()
        addSessionId(map)
        return mListService.getCarousels(map)
    }

    //获取关注视频列表
    fun getFollowedVideos(map: MutableMap<String, String>): Observable<PageBean<MyFollowedVideoEntity>> {
        // The caller's map keeps the added sessionid after return, so a paging map that is reused
        // carries it into the next call.
        addSessionId(map)
        return mListService.getFollowedLivings(map)
    }

    fun getVideos(map: MutableMap<String, String>): Observable<PageBean<VideoInfo>> {
        addSessionId(map)
        // Method and endpoint names differ: getVideos calls getHotLives, and getHotVideos calls
        // getRecommendLives.
        return mListService.getHotLives(map)
    }

    fun getHotVideos(map: MutableMap<String, String>): Observable<PageBean<VideoInfo>> {
        addSessionId(map)
        return mListService.getRecommendLives(map)
    }

    fun getTopics(): Observable<List<TopicEntity>> {
        val map = ArrayMap<String, String>()
        addSessionId(map)
        return mListService.getTopics(map)
    }

    fun getLatestVideos(map: MutableMap<String, String>): Observable<PageBean<VideoInfo>> {
        addSessionId(map)
        // Sends to getTopicVideos; apart from the session id, every key comes from the caller's
        // map.
        return mListService.getTopicVideos(map)
    }
}

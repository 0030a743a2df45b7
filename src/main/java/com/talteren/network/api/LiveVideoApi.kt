package com.talteren.network.api

import com.talteren.network.bean.PageBean
import com.talteren.network.bean.RecommendUserEntity
import com.talteren.network.body.GetLiveRecommendBody
import com.talteren.network.response.BannerInfoEntity
import com.talteren.network.response.MyFollowedVideoEntity
import com.talteren.network.response.TopicEntity
import com.talteren.network.response.VideoInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 直播接口
 */
interface LiveVideoApi {



    /**
     * 获取关注的直播列表
     */
    @FormUrlEncoded
    @POST("app/follower/livings")
    fun getFollowedLivings(@FieldMap params: Map<String, String>): Observable<PageBean<MyFollowedVideoEntity>>

    /**
     * 获取推荐用户列表，路径前缀由 version 指定
     */
    @POST("{version}app/video/furo/recommend")
    fun getRecommendUsers(@Path(value = "version", encoded = true) path: String, @Body body: GetLiveRecommendBody): Observable<ArrayList<RecommendUserEntity>>

    /**
     * 获取推荐视频
     */
    @FormUrlEncoded
    @POST("app/video/recommendlivelist")
    fun getRecommendLives(@FieldMap params: Map<String, String>): Observable<PageBean<VideoInfo>>

    /**
     * 获取热榜视频
     */
    @FormUrlEncoded
    @POST("app/video/hotlivelist")
    fun getHotLives(@FieldMap params: Map<String, String>): Observable<PageBean<VideoInfo>>

    /**
     * 获取分类视频
     */
    @FormUrlEncoded
    @POST("app/video/topicvideolist")
    fun getTopicVideos(@FieldMap params: Map<String, String>): Observable<PageBean<VideoInfo>>

    /**
     * 获取banner列表
     */
    @FormUrlEncoded
    @POST("app/general/carousels")
    fun getCarousels(@FieldMap params: Map<String, String>): Observable<List<BannerInfoEntity>>


    /**
     * 获取话题标签列表
     */
    @FormUrlEncoded
    @POST("app/video/topic/list")
    fun getTopics(@FieldMap map: Map<String, String>): Observable<List<TopicEntity>>
}

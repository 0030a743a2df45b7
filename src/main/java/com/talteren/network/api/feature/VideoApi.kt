/*
 * Declares two form-encoded POSTs under app/video. One returns a list of plain strings and the
 * other a list of LiveEntTjItemBean, and both come back as cold Observables.
 */
package com.talteren.network.api.feature

import com.talteren.network.bean.LiveEntTjItemBean

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VideoApi {

    /**
     * 获取视频状态
     */
    @FormUrlEncoded
    @POST("app/video/stopped/vids")
    fun getStoppedVideoIds(@FieldMap param: HashMap<String, Any>): Observable<ArrayList<String>>

    @FormUrlEncoded
    @POST("app/video/latest/list")
    fun getLatestVideos(@FieldMap param: HashMap<String, Any>): Observable<ArrayList<LiveEntTjItemBean>>

}

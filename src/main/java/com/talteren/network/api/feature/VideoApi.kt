package com.talteren.network.api.feature

import com.talteren.network.bean.LiveEntTjItemBean

import io.reactivex.m

import java.util.ArrayList
import java.util.HashMap

import retrofit2.y.d_2
import retrofit2.y.e_2
import retrofit2.y.o

interface VideoApi {

    /**
     * 获取视频状态
     */
    @e_2
    @o("app/video/stopped/vids")
    fun getStoppedVideoIds(@d_2 param: HashMap<String, Any>): m<ArrayList<String>>

    /**
     * Both calls return bare ArrayLists. getStoppedVideoIds yields only id strings, not video
     * entities.
     */
    @e_2
    @o("app/video/latest/list")
    fun getLatestVideos(@d_2 param: HashMap<String, Any>): m<ArrayList<LiveEntTjItemBean>>

}

/*
 * Declares the seek endpoints: an apply call, paged anchor and user lists, and an info lookup.
 * Each is a form-encoded POST that returns a cold Observable, so nothing is sent until it is
 * subscribed.
 */
package com.talteren.network.api.feature

import com.talteren.network.bean.PageBean
import com.talteren.network.bean.PublicResult
import com.talteren.network.bean.SeekInfoEntity
import com.talteren.network.bean.SeekUserBean

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SeekApi {

    @FormUrlEncoded
    @POST("app/seek/apply")
    fun applySeek(@FieldMap map: HashMap<String, Any>): Observable<PublicResult>

    /**
     * 获取主播列表
     */
    @FormUrlEncoded
    @POST("app/seek/anchor/list")
    fun getSeekAnchors(@FieldMap map: HashMap<String, Any>): Observable<PageBean<SeekUserBean>>

    /**
     * Parses into the same PageBean<SeekUserBean> type as getSeekAnchors, and only the path
     * differs between the two.
     */
    @FormUrlEncoded
    @POST("app/seek/user/list")
    fun getSeekUsers(@FieldMap map: HashMap<String, Any>): Observable<PageBean<SeekUserBean>>

    @FormUrlEncoded
    @POST("app/seek/info")
    fun getSeekInfo(@FieldMap map: HashMap<String, Any>): Observable<SeekInfoEntity>

}

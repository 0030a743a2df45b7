/*
 * Declares Retrofit form-POST endpoints for media: uploading a user show entry and setting a
 * video's cover thumbnail. Both replies are untyped.
 */
package com.talteren.network.api

import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MediaApi {

    /**
     * 用户形象秀上传接口
     */
    @FormUrlEncoded
    @POST("app/user/userShow/upload")
    fun uploadUserShow(@FieldMap map: HashMap<String, Any>): Observable<Any>

    /**
     * 视频设置封面
     */
    @FormUrlEncoded
    @POST("video/video/thumb")
    fun setVideoThumb(@FieldMap map: HashMap<String, Any>): Observable<Any>
}

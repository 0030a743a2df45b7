/*
 * Declares one Retrofit form-POST endpoint that configures the video cover wall, with an untyped
 * reply.
 */
package com.talteren.network.api

import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CoverWallApi {

    /**
     * 配置视频墙
     */
    @FormUrlEncoded
    @POST("app/video/coverWall/set")
    fun setCoverWall(@FieldMap params: HashMap<String, Any>): Observable<Any>
}

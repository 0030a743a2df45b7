/*
 * Declares one Retrofit form-POST endpoint that checks whether a user session is online, with an
 * untyped reply.
 */
package com.talteren.network.api

import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SessionApi {

    /**
     * 判断用户是否在线
     */
    @FormUrlEncoded
    @POST("app/user/check/session")
    fun checkSession(@FieldMap params: HashMap<String, String>): Observable<Any>
}

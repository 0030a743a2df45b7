/*
 * Declares one Retrofit form-POST endpoint that publishes a trend post, with a nullable untyped
 * reply.
 */
package com.talteren.network.api

import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TrendApi {
    @FormUrlEncoded
    @POST("app/trends/publish")
    fun publishTrend(@FieldMap params: HashMap<String, Any>): Observable<Any?>
}

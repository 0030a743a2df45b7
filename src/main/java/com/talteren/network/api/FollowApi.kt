/*
 * Declares the Retrofit form-POST pair that follows or unfollows a user. Both take the same string
 * form fields and return a FollowFriendEntity, so one parameter map serves either call.
 */
package com.talteren.network.api

import com.talteren.network.response.FollowFriendEntity
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FollowApi {

    /**
     * 更新为关注状态
     */
    @FormUrlEncoded
    @POST("social/follow")
    fun follow(
        @FieldMap params: HashMap<String, String>
    ): Observable<FollowFriendEntity>

    /**
     * 更新为取消关注状态
     */
    @FormUrlEncoded
    @POST("social/unfollow")
    fun unfollow(
        @FieldMap params: HashMap<String, String>
    ): Observable<FollowFriendEntity>
}

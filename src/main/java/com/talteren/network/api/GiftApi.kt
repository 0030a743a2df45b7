/*
 * Declares one Retrofit form-POST endpoint that fetches a room's weekly gift list as
 * GiftWeeklyEntity items.
 */
package com.talteren.network.api

import com.talteren.network.bean.GiftWeeklyEntity
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GiftApi {
    
    /**
     * 获取周礼物列表
     */
    @FormUrlEncoded
    @POST("app/room/weekGiftList")
    fun getWeekGiftList(@FieldMap params: HashMap<String, Any>): Observable<List<GiftWeeklyEntity>>
}

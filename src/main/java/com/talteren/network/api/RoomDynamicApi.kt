package com.talteren.network.api

import com.talteren.network.response.AuthorHourRankEntity
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 直播间动态信息接口
 * - 小时榜
 */
interface RoomDynamicApi {

    /**
     * 小时榜
     */
    @FormUrlEncoded
    @POST("app/room/dynamic/info")
    fun getRoomDynamicInfo(@FieldMap map: HashMap<String, String>): Observable<AuthorHourRankEntity>
}

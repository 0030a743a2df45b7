package com.talteren.network.api

import com.talteren.network.bean.ShortVideoDetails
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 短视频相关接口
 */
interface ShortVideoApi {

    /**
     * 获取短视频详情
     */
    @FormUrlEncoded
    @POST("clips/watch")
    fun watchClip(@FieldMap params: HashMap<String, Any>): Observable<ShortVideoDetails>
}

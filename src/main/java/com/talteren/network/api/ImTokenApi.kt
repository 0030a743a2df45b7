package com.talteren.network.api

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.response.ImTokenEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * IM Token 相关接口
 */
interface ImTokenApi {
    
    /**
     * 刷新IM Token
     */
    @GET("refreshimtoken")
    fun refreshImToken(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<ImTokenEntity>>
}

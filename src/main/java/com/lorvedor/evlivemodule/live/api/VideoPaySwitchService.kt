/*
 * Declares a single GET to videopayswitch whose data is typed Any inside BaseResponse, so callers
 * read it untyped.
 */
package com.lorvedor.evlivemodule.live.api

import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface VideoPaySwitchService {

    @GET("videopayswitch")
    fun queryPaySwitch(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<Any>>


}

/*
 * Declares two form-encoded POST calls to the video endpoints: joining returns StudioEntity and
 * watching returns LiveStudioPrepareEntity.
 */
package com.lorvedor.evlivemodule.live.api

import com.lorvedor.evlivemodule.bean.LiveStudioPrepareEntity
import com.talteren.network.bean.studio.StudioEntity
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface StudioService {

    /**
     * Fields come from the string map and are sent in the request body.
     */
    @FormUrlEncoded
    @POST("app/video/join")
    fun getStudioInfo(@FieldMap params: HashMap<String, String>): Observable<StudioEntity>

    @FormUrlEncoded
    @POST("app/video/watch")
    fun getLivePrepareInfo(@FieldMap params: HashMap<String, String>): Observable<LiveStudioPrepareEntity>

}

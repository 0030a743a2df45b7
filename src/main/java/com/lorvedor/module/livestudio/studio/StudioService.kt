/*
 * Declares the Retrofit form-POST endpoints used by StudioRepository: cancel an anchor session,
 * start one, and list topics. Each sends a HashMap as form fields and returns an Observable.
 * cancelLive's body is typed Any, so callers get no parsed fields from it.
 */
package com.lorvedor.module.livestudio.studio

import com.lorvedor.module.livestudio.bean.message.MlStartResponse
import com.lorvedor.module.livestudio.bean.message.TopicTitle
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface StudioService {
    @FormUrlEncoded
    @POST("ml/anchor/cancel")
    fun cancelLive(@FieldMap map: HashMap<String, String>): Observable<Any>

    @FormUrlEncoded
    @POST("ml/anchor/start")
    fun startLive(@FieldMap map: HashMap<String, String>): Observable<MlStartResponse>

    @FormUrlEncoded
    @POST("app/video/topic/list")
    fun listTopics(@FieldMap map: HashMap<String, String>): Observable<ArrayList<TopicTitle>>
}

package com.talteren.network.api

import com.talteren.network.bean.WatchTaskData
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 观看时长任务接口
 */
interface WatchTaskApi {

    /**
     * 获取用户任务状态
     */
    @FormUrlEncoded
    @POST("hibi/userTask/status")
    fun getTaskStatus(@FieldMap params: HashMap<String, Any>): Observable<WatchTaskData>

    /**
     * 完成任务
     */
    @FormUrlEncoded
    @POST("hibi/userTask/complete")
    fun completeTask(@FieldMap params: HashMap<String, Any>): Observable<WatchTaskData>
}

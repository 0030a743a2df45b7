package com.talteren.network.api

import com.talteren.network.bean.AnchorTaskEntity
import com.talteren.network.bean.AnchorTaskItemEntity
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 主播任务
 */
interface AnchorTaskApi {
    /**
     * 查看福利和任务
     */
    @FormUrlEncoded
    @POST("app/anchor/task/viewer/list")
    fun getViewerTaskList(@FieldMap params: HashMap<String, String>): Observable<ArrayList<AnchorTaskItemEntity>>

    /**
     * 查看增长数据
     */
    @FormUrlEncoded
    @POST("app/anchor/task/new/list")
    fun getNewTaskList(@FieldMap params: HashMap<String, String>): Observable<AnchorTaskEntity>
}

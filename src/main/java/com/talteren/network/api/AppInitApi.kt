/*
 * Declares Retrofit endpoints for app start-up: init info, general config and startup resources,
 * each an RxJava Observable of a parsed entity. getInitInfo and getAppConfig both POST to
 * app/init/info but parse the reply into different types, and getAppConfig sends no form body.
 */
package com.talteren.network.api

import com.brivatix.resources.bean.AppResourcesEntity
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.NewBaseInfoEntity
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@Deprecated("根据swagger分类进行迁移")
interface AppInitApi {

    /**
     * 获取app初始化所需的其他信息
     */
    @FormUrlEncoded
    @POST("app/init/info")
    fun getInitInfo(@FieldMap params: HashMap<String, Any>): Observable<NewBaseInfoEntity>



    /**
     * 获取通用配置信息
     */
    @POST("app/init/info")
    fun getAppConfig(): Observable<AppConfigEntity>


    /**
     * 获取app启动所需的资源
     */
    @FormUrlEncoded
    @POST("app/init/resources")
    fun getInitResources(@FieldMap params: HashMap<String, String>): Observable<AppResourcesEntity>
}

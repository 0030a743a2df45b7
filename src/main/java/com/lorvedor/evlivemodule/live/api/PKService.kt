/*
 * Declares the PK endpoints that PkRepository calls. Maps are HashMap<String, Any>, so non-string
 * values are converted to text by Retrofit. Most calls are GETs with query maps, while toggleMode
 * and the assign calls post form fields.
 */
package com.lorvedor.evlivemodule.live.api

import com.lorvedor.evlivemodule.net.bean.pk.PKPermissionEntity
import com.lorvedor.evlivemodule.net.bean.pk.PKRulesEntity
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorListEntity
import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Extending HeartbeatService provides the ping that PkRepository.pingPk uses.
 */
interface PKService : HeartbeatService {

    @GET("pk/apply")
    fun applyPk(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * The parameters travel in a form-encoded body rather than the URL, so the server reads them
     * as form fields.
     */
    @FormUrlEncoded
    @POST("pk/toggleMode")
    fun toggleMode(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * The full and simple rule calls both return PKRulesEntity.
     */
    @GET("pk/rules")
    fun getRules(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<PKRulesEntity>>

    @GET("pk/simpleRules")
    fun getSimpleRules(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<PKRulesEntity>>

    @GET("pk/accept")
    fun acceptPk(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @GET("pk/reject")
    fun rejectPk(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @GET("pk/applyCancel")
    fun cancelApply(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @GET("pk/revengeApply")
    fun applyRevenge(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @GET("pk/revengeAccept")
    fun acceptRevenge(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @GET("pk/revengeReject")
    fun rejectRevenge(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * The permission check is the only call typed with PKPermissionEntity.
     */
    @GET("pk/permission")
    fun getPermission(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<PKPermissionEntity>>

    @GET("pk/closePk")
    fun closePk(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * The paging values start and count come from the map, which PkRepository fixes at 0 and 50.
     */
    @GET("pk/assignList")
    fun listAssignAnchors(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<PkDesignateAnchorListEntity>>

    /**
     * The assign calls from here through quitAssign are form-encoded POSTs, unlike the GET calls
     * above them.
     */
    @FormUrlEncoded
    @POST("pk/assignInvite")
    fun inviteAssign(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("pk/assignAccept")
    fun acceptAssign(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("pk/assignReject")
    fun rejectAssign(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("pk/assignJoin")
    fun joinAssign(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("pk/assignQuit")
    fun quitAssign(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * The pkId from PkRepository.enterPkSuccess is sent here as a query value.
     */
    @GET("pk/enterPkSuccess")
    fun enterPkSuccess(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

}

/*
 * Declares the Retrofit endpoints the live-studio screens call: user cards, contributor and
 * surpass rankings, fans groups, guardians, room managers, red packs, gifts, payments, graffiti
 * and anchor tasks. Each method returns an RxJava Observable, so the HTTP request is sent only
 * when it is subscribed to, and again for each new subscription. Most calls are form-encoded POSTs
 * whose map becomes the request body, while buyPersonalGift alone sends its map as query
 * parameters of a GET. Some replies come wrapped in BaseResponse and others map straight onto
 * their bean, so each caller unwraps its result in its own way.
 */
package com.lorvedor.module.livestudio.api

import com.lorvedor.module.livestudio.bean.message.AnchorTask
import com.lorvedor.module.livestudio.bean.message.BooleanBean
import com.lorvedor.module.livestudio.bean.message.ContributionListResponse
import com.lorvedor.module.livestudio.bean.message.ContributionNumBean
import com.lorvedor.module.livestudio.bean.message.CountDownMeMeDaEntity
import com.lorvedor.module.livestudio.bean.message.FansList
import com.lorvedor.module.livestudio.bean.message.FansOptionsResponse
import com.lorvedor.module.livestudio.bean.message.GuardListMember
import com.lorvedor.module.livestudio.bean.message.GuardianOptionsResponse
import com.lorvedor.module.livestudio.bean.message.LongBean
import com.lorvedor.module.livestudio.bean.message.MyTask
import com.lorvedor.module.livestudio.bean.message.OpenFansSuccess
import com.lorvedor.module.livestudio.bean.message.OpenGuardSuccess
import com.lorvedor.module.livestudio.bean.message.RoomManager
import com.lorvedor.module.livestudio.bean.message.SimpleUserInfo
import com.lorvedor.module.livestudio.bean.message.SpikeContributionInfo
import com.lorvedor.module.livestudio.bean.message.SpikeResponse
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.MyAssetEntity
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.PopularRedPackUser
import com.talteren.network.bean.WxTokenResponse

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface LiveStudioApi {

    /**
     * The parameter is typed HashMap, so callers must build that class; another Map implementation
     * will not compile here.
     */
    @FormUrlEncoded
    @POST("app/user/simple/userInfo")
    fun getSimpleUserInfo(@FieldMap paramsMap: HashMap<String, String>): Observable<SimpleUserInfo>

    /**
     * Values are typed String?, but Retrofit rejects a null field value with an error when the
     * request is built, so callers must drop or fill such keys first; the same holds for every
     * String? map below. BenchService.getContributorRank posts to this same path but parses the
     * reply into ContributorBean.
     */
    @FormUrlEncoded
    @POST("app/rank/contributor/list")
    fun getContributionRankList(@FieldMap params: Map<String, String?>): Observable<ContributionListResponse>

    /**
     * Reply wrapped in BaseResponse, as with rechargePaypal, buyPersonalGift, buyAsset,
     * usePackageTool and buyGuardian.
     */
    @FormUrlEncoded
    @POST("pay/unifiedorder")
    fun payUnifiedOrder(@FieldMap paramsMap: HashMap<String, String>): Observable<BaseResponse<WxTokenResponse>>


    /**
     * Values are typed Any, so Retrofit's default string conversion sends each as its toString()
     * text; for example, the Int 5 goes out as "5". getGuardianOptions and getFansGroupOptions
     * work the same way.
     */
    @FormUrlEncoded
    @POST("biz/redpack/open")
    fun openRedPack(@FieldMap paramsMap: HashMap<String, Any>): Observable<PopularRedPackUser>

    @FormUrlEncoded
    @POST("pay/recharge/paypal/transaction")
    fun rechargePaypal(@FieldMap paramsMap: HashMap<String, String>): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("app/fans/group/start/task")
    fun startFansGroupTask(@FieldMap params: Map<String, String?>): Observable<LongBean>

    @FormUrlEncoded
    @POST("app/guardian/user/list")
    fun getGuardianUserList(@FieldMap params: Map<String, String?>): Observable<PageBean<GuardListMember>>

    /**
     * BenchService.getSurpassRank posts to this same path but parses into SurpassRankResultEntity
     * instead of SpikeResponse.
     */
    @FormUrlEncoded
    @POST("app/rank/contributor/surpass/rank")
    fun getContributorSurpassRank(@FieldMap params: Map<String, String?>): Observable<SpikeResponse>

    /**
     * Unlike the neighbouring fans-group calls, this one takes only non-null values.
     */
    @FormUrlEncoded
    @POST("app/fans/group/join")
    fun joinFansGroup(@FieldMap params: Map<String, String>): Observable<OpenFansSuccess>

    @FormUrlEncoded
    @POST("app/room/roomManager/delete")
    fun deleteRoomManager(@FieldMap params: Map<String, String?>): Observable<BooleanBean>

    @FormUrlEncoded
    @POST("app/fans/group/member/list")
    fun getFansGroupMembers(@FieldMap params: Map<String, String?>): Observable<FansList>

    @FormUrlEncoded
    @POST("app/room/roomManager/set")
    fun setRoomManager(@FieldMap params: Map<String, String?>): Observable<BooleanBean>

    /**
     * The reply is typed Any, so callers get no typed fields back and can only react to success or
     * error; publishRedpack and modifyVideoPrice are handled the same way.
     */
    @FormUrlEncoded
    @POST("biz/hibi/buy/gift/combine/graffiti")
    fun combineGraffiti(@FieldMap params: Map<String, String?>): Observable<Any>

    @FormUrlEncoded
    @POST("app/guardian/options")
    fun getGuardianOptions(@FieldMap paramsMap: HashMap<String, Any>): Observable<GuardianOptionsResponse>

    @FormUrlEncoded
    @POST("app/room/roomManager/list")
    fun getRoomManagers(@FieldMap params: Map<String, String>): Observable<RoomManager>

    @GET("pay/gift/personal/buy")
    fun buyPersonalGift(@QueryMap paramsMap: HashMap<String, String>): Observable<BaseResponse<MyAssetEntity>>

    @FormUrlEncoded
    @POST("pay/buy")
    fun buyAsset(@FieldMap paramsMap: HashMap<String, String>): Observable<BaseResponse<MyAssetEntity>>

    @FormUrlEncoded
    @POST("app/fans/group/options")
    fun getFansGroupOptions(@FieldMap paramsMap: HashMap<String, Any>): Observable<FansOptionsResponse>

    @FormUrlEncoded
    @POST("app/redpack/publish")
    fun publishRedpack(@FieldMap params: Map<String, String>): Observable<Any>

    /**
     * The reply body must be a bare JSON array, since it is parsed straight into a list of
     * AnchorTask.
     */
    @FormUrlEncoded
    @POST("app/anchor/task/viewer/list")
    fun getAnchorTaskViewers(@FieldMap params: Map<String, String?>): Observable<ArrayList<AnchorTask>>

    @FormUrlEncoded
    @POST("app/video/price/modify")
    fun modifyVideoPrice(@FieldMap params: Map<String, String?>): Observable<Any>

    @FormUrlEncoded
    @POST("usepackagetool")
    fun usePackageTool(@FieldMap paramsMap: HashMap<String, String>): Observable<BaseResponse<Any>>

    /**
     * Takes a read-only Map, unlike the other payment calls, which require a HashMap.
     */
    @FormUrlEncoded
    @POST("pay/buyguardian")
    fun buyGuardian(@FieldMap paramsMap: Map<String, String>): Observable<BaseResponse<OpenGuardSuccess>>

    /**
     * BenchService.getSurpassInfo posts to this same path but parses into SurpassInfoEntity.
     */
    @FormUrlEncoded
    @POST("app/rank/contributor/surpass/info")
    fun getSurpassInfo(@FieldMap params: Map<String, String>): Observable<SpikeContributionInfo>

    @FormUrlEncoded
    @POST("app/rank/contributor/setting")
    fun getContributionSetting(@FieldMap params: Map<String, String>): Observable<ContributionNumBean>

    @FormUrlEncoded
    @POST("app/anchor/task/new/list")
    fun getNewAnchorTasks(@FieldMap params: Map<String, String>): Observable<MyTask>

    @FormUrlEncoded
    @POST("app/live/room/countdown/gift")
    fun getCountdownGift(@FieldMap params: Map<String, String>): Observable<CountDownMeMeDaEntity>
}

/*
 * Declares Retrofit endpoints for user accounts and profile data: login or registration, login,
 * logout, profession and user info, user show lists, noble identification, recharge and
 * registration awards, base assets, and sending world horn or barrage comments. Every method
 * form-POSTs its map and parses the reply directly, with no BaseResponse wrapper. Methods that
 * take a read-only Map<String, Any> carry @JvmSuppressWildcards. Without it, Kotlin's variance
 * would emit Map<String, ? extends Object>, and Retrofit rejects wildcard parameter types. HashMap
 * and Map<String, String> parameters produce no wildcard, so they need no such annotation.
 */
package com.talteren.network.api

import com.talteren.network.bean.AwardListEntity
import com.talteren.network.bean.LoginEntity
import com.talteren.network.bean.MyAssetEntity
import com.talteren.network.bean.PersonalImageArrayEntity
import com.talteren.network.bean.ProfessionInfoEntity
import com.talteren.network.bean.RechargeInfo
import com.talteren.network.response.IdentifyEntity
import com.talteren.network.response.UserInfoEntity
import io.reactivex.Observable
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 用户相关接口
 */
interface UserApi {

    /**
     * 用户登录或者注册
     */
    @FormUrlEncoded
    @POST("app/user/login/reg")
    fun loginOrRegister(@FieldMap params: Map<String, String>): Observable<LoginEntity>

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("app/user/login")
    fun login(@FieldMap params: Map<String, String>): Observable<LoginEntity>

    /**
     * 获取职业列表
     */
    @FormUrlEncoded
    @POST("app/user/profession")
    @JvmSuppressWildcards
    fun getProfessionList(@FieldMap params: Map<String, Any>): Observable<List<ProfessionInfoEntity>>

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("app/user/userInfo")
    fun getUserInfo(@FieldMap params: HashMap<String, Any>): Observable<UserInfoEntity>


    /**
     * 获取个人主页形象秀列表的接口
     */
    @POST("app/user/userShow/list")
    @FormUrlEncoded
    @JvmSuppressWildcards
    fun getUserShowList(@FieldMap params: Map<String, Any>): Observable<PersonalImageArrayEntity>

    /*
     * 贵族认证
     */
    @POST("app/noble/identify")
    @FormUrlEncoded
    fun identifyNoble(@FieldMap params: HashMap<String, String>): Observable<Any>

    /*
     * 贵族认证信息
     */
    @POST("app/noble/identify/info")
    @FormUrlEncoded
    fun getIdentifyInfo(@FieldMap params: HashMap<String, String>): Observable<IdentifyEntity>

    /**
     * Form-POSTs the logout request with an untyped reply, so callers only act on success or
     * error.
     */
    @POST("app/user/logout")
    @FormUrlEncoded
    fun logout(@FieldMap params: HashMap<String, Any>): Observable<Any>

    /**
     * 返回用户充值奖励列表
     */
    @FormUrlEncoded
    @POST("hibi/recharge/award/list")
    fun getRechargeAwardList(@FieldMap params: Map<String, String>): Observable<ArrayList<RechargeInfo>>


    /*
     * 注册奖励列表
     */
    @POST("app/user/register/award/list")
    @FormUrlEncoded
    fun getRegisterAwardList(@FieldMap params: HashMap<String, Any>): Observable<ArrayList<AwardListEntity>>

    /**
     * 注册奖励
     */
    @POST("app/user/register/award")
    @FormUrlEncoded
    fun registerAward(@FieldMap params: HashMap<String, Any>): Observable<Any>


    /*
     * 获取用户资产信息
     */
    @POST("asset/query/base")
    @FormUrlEncoded
    fun getBaseAsset(@FieldMap params: HashMap<String, Any>): Observable<MyAssetEntity>


    /**
     * 发送世界喇叭
     */
    @POST("hibi/app/comment/send/worldhorn")
    @FormUrlEncoded
    fun sendWorldHorn(@FieldMap params: HashMap<String, Any>): Observable<Any?>

    /**
     * 直播间弹幕
     */
    @POST("hibi/app/comment/send/barrage")
    @FormUrlEncoded
    fun sendBarrage(@FieldMap params: HashMap<String, Any>): Observable<Any?>

}

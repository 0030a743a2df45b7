/*
 * Declares form-encoded POST endpoints for following, games, server time and wishes. Each map
 * entry is sent as one form field, and each reply arrives in an RxJava Observable of the declared
 * type.
 */
package com.lorvedor.module.livestudio.net.common

import com.lorvedor.module.livestudio.bean.activity.game.GameInPlayerEntity
import com.lorvedor.module.livestudio.bean.common.AnchorFollowEntity
import com.lorvedor.module.livestudio.bean.common.SystemTimeEntity
import com.lorvedor.module.livestudio.bean.wish.WishBoostBean
import com.lorvedor.module.livestudio.bean.wish.WishGiftOptionEntity
import com.talteren.network.bean.PageBean

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * followAnchor's path starts with a slash, so Retrofit resolves it from the host root and drops
 * any path in the base URL; the other seven paths are resolved relative to the base URL.
 * fetchGameList replies with a bare list, and the three wish actions use Any.
 */
interface CommonLotusService {
    /**
     * 关注主播
     */
    @FormUrlEncoded
    @POST("/social/follow")
    fun followAnchor(@FieldMap param: Map<String, String>): Observable<AnchorFollowEntity>


    /**
     * 游戏列表
     */
    @FormUrlEncoded
    @POST("app/game/list")
    fun fetchGameList(@FieldMap param: Map<String, String>): Observable<List<GameInPlayerEntity>>


    /**
     * 获取服务器时间
     */
    @FormUrlEncoded
    @POST("app/config/system/time")
    fun fetchSystemTime(@FieldMap param: Map<String, String>): Observable<SystemTimeEntity>


    /**
     * 许愿礼物
     */
    @FormUrlEncoded
    @POST("biz/wish/options")
    fun fetchWishGiftOptions(@FieldMap param: Map<String, String>):Observable<WishGiftOptionEntity>

    /**
     * 许愿榜
     */
    @FormUrlEncoded
    @POST("biz/wish/rank")
    fun fetchWishRank(@FieldMap param:Map<String, String>):Observable<PageBean<WishBoostBean>>

    /**
     * 许愿
     */
    @FormUrlEncoded
    @POST("biz/wish/publish")
    fun publishWish(@FieldMap param: Map<String, String>):Observable<Any>


    /**
     * 助力
     */
    @FormUrlEncoded
    @POST("biz/wish/boost")
    fun boostWish(@FieldMap param: Map<String, String>) : Observable<Any>

    /**
     * 停止许愿
     */
    @FormUrlEncoded
    @POST("biz/wish/stop")
    fun stopWish(@FieldMap param: Map<String, String>):Observable<Any>
}

/*
 * Wraps CommonLotusService calls for following an anchor, the game list, server time and wishes,
 * and returns each service Observable without subscribing to it. followAnchor builds its own map
 * and turns a null vid or name into an empty value. Every other method takes the caller's map,
 * adds the session id to it through SessionParams, and sends it on. All calls share one lazily
 * built service.
 */
package com.lorvedor.module.livestudio.net.common

import androidx.collection.ArrayMap

import com.lorvedor.module.livestudio.api.SessionParams
import com.lorvedor.module.livestudio.bean.activity.game.GameInPlayerEntity
import com.lorvedor.module.livestudio.bean.common.AnchorFollowEntity
import com.lorvedor.module.livestudio.bean.common.SystemTimeEntity
import com.lorvedor.module.livestudio.bean.wish.WishBoostBean
import com.lorvedor.module.livestudio.bean.wish.WishGiftOptionEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.bean.PageBean

import sdk.network.host.config.UrlHost

import io.reactivex.Observable

object CommonLotusRepository {

    /**
     * Built on first access and then reused. UrlHost.getHost is read only that once, so a host
     * that changes later does not reach this service.
     */
    private val lotusService by lazy {
        // Kotlin's default lazy is synchronized, so concurrent first accesses still build the
        // service only once.
        val sdkApi = EVBaseNetworkClient.instance
        sdkApi.getRetrofit(
            UrlHost.getHost(EVBaseNetworkClient.context)
        ).create(CommonLotusService::class.java)
    }

    /**
     * 关注主播
     *
     * @param vid 当前视频id
     * @param name 当前主播id
     */
    fun followAnchor(vid: String?, name: String?): Observable<AnchorFollowEntity> {
        // An ArrayMap is used instead of a HashMap; @FieldMap reads it as a plain Map, and only
        // three keys go in.
        val map: MutableMap<String, String> = ArrayMap()
        map["sessionid"] = UserSession.sessionId() ?: ""
        map["name"] = name ?: ""
        map["vid"] = vid ?: ""
        return lotusService.followAnchor(map)
    }

    /**
     * 获取可以玩的游戏列表
     */
    fun fetchGameList(map: MutableMap<String, String>): Observable<List<GameInPlayerEntity>> {
        // The session id is written into the caller's map, so the map still holds sessionid
        // afterwards, and any sessionid already in it is replaced.
        SessionParams.appendSessionId(map)
        return lotusService.fetchGameList(map)
    }

    /**
     * 服务器时间
     */
    fun fetchSystemTime(map: MutableMap<String, String>): Observable<SystemTimeEntity> {
        // Same in-place session step as fetchGameList; the caller's other keys pass through
        // untouched.
        SessionParams.appendSessionId(map)
        return lotusService.fetchSystemTime(map)
    }

    /**
     * 许愿礼物配置信息
     */
    fun fetchWishGiftOptions(param: MutableMap<String, String>): Observable<WishGiftOptionEntity> {
        SessionParams.appendSessionId(param)
        return lotusService.fetchWishGiftOptions(param)
    }

    /**
     * 许愿榜
     */
    fun fetchWishRank(param: MutableMap<String, String>): Observable<PageBean<WishBoostBean>> {
        SessionParams.appendSessionId(param)
        return lotusService.fetchWishRank(param)
    }


    /**
     * 许愿
     */
    fun publishWish(param: MutableMap<String, String>): Observable<Any> {
        // Like the other wish calls, the caller's map gets sessionid and is sent as it is; the
        // reply is typed only as Any.
        SessionParams.appendSessionId(param)
        return lotusService.publishWish(param)
    }

    /**
     * 助力
     */
    fun boostWish(param: MutableMap<String, String>): Observable<Any> {
        SessionParams.appendSessionId(param)
        return lotusService.boostWish(param)
    }

    /**
     * 停止许愿
     */
    fun stopWish(param: MutableMap<String, String>): Observable<Any> {
        SessionParams.appendSessionId(param)
        return lotusService.stopWish(param)
    }


}

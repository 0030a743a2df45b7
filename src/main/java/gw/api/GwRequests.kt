/*
 * Gives callers one method per gateway endpoint: each gets an ApiService from mGwService, calls
 * the matching POST and returns its Observable with the request moved to the RxJava IO scheduler
 * and results delivered on the Android main thread. Most methods pass a caller-built field map
 * straight through, while a few build the map themselves from typed arguments. The object holds no
 * state of its own, so the methods can be called in any order. Retrofit only sends the request
 * once the returned Observable is subscribed.
 */
package gw.api

import com.brivatix.common.util.LogUtils
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.EvNetworkApi
import com.qz.video.bean.FindEntity
import com.qz.video.bean.NewMessageGroupEntityArray
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.RechargeAward
import com.qz.video.bean.swipe.SwipeBean
import com.qz.video.bean.video2.MyViewedVideoEntity
import com.lorvedor.module.livestudio.bean.wish.WishBoostBean
import com.qz.video.bean.wish.WishGiftBean
import com.qz.video.mvp.bean.ContributorBean
import com.qz.video.mvp.bean.JsonApi
import com.qz.video.mvp.bean.LiveType
import com.qz.video.mvp.bean.SlideBean
import com.qz.video.mvp.bean.TeaseBean
import com.qz.video.mvp.bean.TencentPkSign

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Several wrappers have names that differ from their ApiService counterparts: getRechargeAwards
 * calls getRechargeList, setPlayerLike calls setPlayerStatusLike and buyGift calls
 * buyMysteriousGift.
 */
object GwRequests {
    /**
     * Evaluated on every access, so each request calls EvNetworkApi.secondaryService and creates a new
     * ApiService proxy from whatever instance it returns at that moment; nothing is cached in this
     * object.
     */
    private val mGwService: ApiService
        get() = EvNetworkApi.secondaryService.create(ApiService::class.java)

    /**
     * 排行榜--贡献榜
     */
    fun contributorList(parametersMap: Map<String, String>): Observable<ContributorBean?> {
        // This is logged when the Observable is built, not when the request runs or answers, so it
        // appears even if nobody subscribes.
        LogUtils.log("OKHttpInterceptor", "contributorList -------------- ")
        // subscribeOn(io) keeps the blocking HTTP call off the caller's thread, and
        // observeOn(mainThread) lets subscribers update views in onNext and onError; every method
        // below repeats this pair.
        return mGwService.contributorList(parametersMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 助力心愿
     */
    fun wishBoost(map: Map<String, String>): Observable<Any?> {
        // The map is sent unchanged and each entry becomes one form field, so its keys must be the
        // field names the server expects.
        return mGwService.wishBoost(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 心愿名单
     */
    fun getWishRank(map: Map<String, String>): Observable<PageBean<WishBoostBean>> {
        return mGwService.getWishRank(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 发布心愿
     */
    fun publishWish(map: Map<String, String>): Observable<Any?> {
        return mGwService.publishWish(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 终结心愿
     */
    fun wishStop(map: Map<String, String>): Observable<Any?> {
        return mGwService.wishStop(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 调用腾讯SDK之前取签名
     * @param name 待签名的用户名
     */
    fun trtcSign(name: String): Observable<TencentPkSign> {
        // The only input is the name, which is sent as the single form field "name".
        return mGwService.trtcSign(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 我关注的
     */
    fun trendsFollowVideoList(
        up: Boolean,
        number: Int,
        tid: Int
    ): Observable<List<FindEntity>> {
        // The paging fields are built from typed arguments with toString: up=false, number=20,
        // tid=35 is sent as the strings "false", "20" and "35". Field order in the body follows
        // HashMap iteration, not insertion.
        val map: MutableMap<String, String> = HashMap()
        map["up"] = up.toString()
        map["number"] = number.toString()
        map["tid"] = tid.toString()
        return mGwService.trendsFollowVideoList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 充值活动列表
     */
    fun getRechargeAwards(parametersMap: Map<String, String>): Observable<List<RechargeAward>> {
        return mGwService.getRechargeList(parametersMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 用户观看过的视频
     */
    fun getMyViewedVideos(map: Map<String, String>): Observable<PageBean<MyViewedVideoEntity?>?> {
        // Both the page and each entry may be null, so subscribers have to check both.
        return mGwService.getMyViewedVideos(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取直播间的标签
     */
    fun liveType(): Observable<LiveType> {
        // ApiService.liveType is not form-encoded and takes no parameters, so this POST sends no
        // fields of its own.
        return mGwService.liveType()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 喜欢这个用户
     */
    fun setPlayerLike(map: Map<String, String>): Observable<SlideBean> {
        // Like and dislike post to app/slide/user/like and app/slide/user/dislike with the
        // caller's map, and both answer with a SlideBean.
        return mGwService.setPlayerStatusLike(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 解除拉黑
     */
    fun unblock(name: String): Observable<SlideBean?> {
        // The name goes into a one-entry map under the key "name" because ApiService.unblock takes
        // a FieldMap; pullBlack builds the same map.
        val map: MutableMap<String, String> = HashMap()
        map["name"] = name
        return mGwService.unblock(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 删除视频
     */
    fun deleteMyViewed(map: Map<String, String>): Observable<Any> {
        // This removes entries through app/video/del/paid using the caller's fields, whereas
        // clearMyViewed posts to app/video/del/paid/all.
        return mGwService.deleteMyViewed(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 使用喇叭道具
     */
    fun useHornPackage(toolid: String, content: String): Observable<JsonApi<Any>> {
        // The session id comes from AppLocalConfig.getToken() at call time ("" without a session)
        // and usetype is always "1".
        return mGwService.useHornPackage(AppLocalConfig.getToken(), toolid, "1", content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 动态视频列表
     */
    fun trendsVideoList(
        up: Boolean,
        number: Int,
        tid: Int
    ): Observable<List<FindEntity>> {
        // These are the same three fields as in trendsFollowVideoList, but they are posted to
        // app/trends/video/list instead of the follow list.
        val map: MutableMap<String, String> = HashMap()
        map["up"] = up.toString()
        map["number"] = number.toString()
        map["tid"] = tid.toString()
        return mGwService.trendsVideoList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 讨厌这个用户
     */
    fun setPlayerDislike(map: Map<String, String>): Observable<SlideBean> {
        return mGwService.setPlayerStatusDislike(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 滑动卡片的用户列表
     */
    fun getSlidePlayers(map: Map<String, String>): Observable<PageBean<SwipeBean.SwipeItemUser>> {
        return mGwService.getSlidePlayers(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 赠送礼物
     */
    fun buyGift(map: Map<String, String>): Observable<Any?> {
        // This posts to biz/buy/gift, and every field of the purchase comes from the caller's map.
        return mGwService.buyMysteriousGift(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 逗逗
     */
    fun pickupPlayer(map: Map<String, String>): Observable<TeaseBean> {
        return mGwService.pickupPlayer(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 删除所有观看过的视频
     */
    fun clearMyViewed(map: Map<String, String>): Observable<Any> {
        return mGwService.clearMyViewed(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 私信好友列表
     */
    fun messageGroupList(): Observable<NewMessageGroupEntityArray?> {
        // An empty map is sent, so the request carries no form fields from this method.
        val map: MutableMap<String, String> = HashMap()
        return mGwService.messageGroupList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 送涂鸦
     */
    fun graffiti(map: Map<String, String>): Observable<Any?> {
        return mGwService.graffiti(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 拉黑
     */
    fun pullBlack(name: String): Observable<SlideBean?> {
        val map: MutableMap<String, String> = HashMap()
        map["name"] = name
        // ApiService declares a non-null SlideBean for this call, and the wrapper exposes it as
        // SlideBean?.
        return mGwService.pullBlack(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 心愿名单--可选心愿
     */
    fun getWishOptions(map: Map<String, String>): Observable<WishGiftBean> {
        // This returns the WishGiftBean from biz/wish/options; as with the other wish calls, the
        // caller supplies all the fields.
        return mGwService.getWishOptions(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

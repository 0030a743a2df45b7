package gw.api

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

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

// 网关统一API接口
interface ApiService {
    /**
     * 排行榜--贡献榜
     */
    @FormUrlEncoded
    @POST("app/rank/contributor/list")
    fun contributorList(@FieldMap map: Map<String, String>): Observable<ContributorBean>

    /**
     * 助力心愿
     */
    @FormUrlEncoded
    @POST("biz/wish/boost")
    fun wishBoost(@FieldMap parametersMap: Map<String, String>): Observable<Any?>

    /**
     * 心愿名单
     */
    @FormUrlEncoded
    @POST("biz/wish/rank")
    fun getWishRank(@FieldMap parametersMap: Map<String, String>): Observable<PageBean<WishBoostBean>>

    /**
     * 发布心愿
     */
    @FormUrlEncoded
    @POST("biz/wish/publish")
    fun publishWish(@FieldMap parametersMap: Map<String, String>): Observable<Any?>

    /**
     * 终结心愿
     */
    @FormUrlEncoded
    @POST("biz/wish/stop")
    fun wishStop(@FieldMap parametersMap: Map<String, String>): Observable<Any?>

    /**
     * 调用腾讯SDK之前取签名
     * @param name 待签名的用户名
     */
    @FormUrlEncoded
    @POST("app/live/trtc/usersign")
    fun trtcSign(@Field("name") name: String): Observable<TencentPkSign>

    /**
     * 我关注的
     */
    @FormUrlEncoded
    @POST("app/trends/video/follow/list")
    fun trendsFollowVideoList(@FieldMap map: Map<String, String>): Observable<List<FindEntity>>

    /**
     * 充值活动列表
     */
    @FormUrlEncoded
    @POST("app/recharge/award/list")
    fun getRechargeList(@FieldMap parametersMap: Map<String, String>): Observable<List<RechargeAward>>

    /**
     * 用户观看过的视频
     */
    @FormUrlEncoded
    @POST("app/video/paid/videos")
    fun getMyViewedVideos(@FieldMap map: Map<String, String>): Observable<PageBean<MyViewedVideoEntity?>?>

    /**
     * 获取直播间的标签
     */
    @POST("app/live/liveconfig/info")
    fun liveType(): Observable<LiveType>

    /**
     * 喜欢这个用户
     */
    @FormUrlEncoded
    @POST("app/slide/user/like")
    fun setPlayerStatusLike(@FieldMap parametersMap: Map<String, String>): Observable<SlideBean>

    /**
     * 解除拉黑
     */
    @FormUrlEncoded
    @POST("social/unblock")
    fun unblock(@FieldMap map: Map<String, String>): Observable<SlideBean?>

    /**
     * 删除视频
     */
    @FormUrlEncoded
    @POST("app/video/del/paid")
    fun deleteMyViewed(@FieldMap map: Map<String, String>): Observable<Any>

    /**
     * 使用喇叭道具
     */
    @FormUrlEncoded
    @POST("usepackagetool")
    fun useHornPackage(
        @Field("sessionid") sessionid: String?, @Field("toolid") toolid: String,
        @Field("usetype") usetype: String, @Field("content") content: String
    ): Observable<JsonApi<Any>>

    /**
     * 动态视频列表
     */
    @FormUrlEncoded
    @POST("app/trends/video/list")
    fun trendsVideoList(@FieldMap map: Map<String, String>): Observable<List<FindEntity>>

    /**
     * 讨厌这个用户
     */
    @FormUrlEncoded
    @POST("app/slide/user/dislike")
    fun setPlayerStatusDislike(@FieldMap parametersMap: Map<String, String>): Observable<SlideBean>

    /**
     * 滑动卡片的用户列表
     */
    @FormUrlEncoded
    @POST("app/slide/list")
    fun getSlidePlayers(@FieldMap parametersMap: Map<String, String>): Observable<PageBean<SwipeBean.SwipeItemUser>>

    /**
     * 赠送礼物
     */
    @FormUrlEncoded
    @POST("biz/buy/gift")
    fun buyMysteriousGift(@FieldMap map: Map<String, String>): Observable<Any?>

    /**
     * 逗逗
     */
    @FormUrlEncoded
    @POST("app/slide/user/pickup")
    fun pickupPlayer(@FieldMap parametersMap: Map<String, String>): Observable<TeaseBean>

    /**
     * 删除观看过的视频
     */
    @FormUrlEncoded
    @POST("app/video/del/paid/all")
    fun clearMyViewed(@FieldMap map: Map<String, String>): Observable<Any>

    /**
     * 私信好友列表
     */
    @FormUrlEncoded
    @POST("app/message/group/list")
    fun messageGroupList(@FieldMap map: Map<String, String>): Observable<NewMessageGroupEntityArray>

    /**
     * 送涂鸦
     */
    @FormUrlEncoded
    @POST("biz/buy/gift/combine/graffiti")
    fun graffiti(@FieldMap map: Map<String, String>): Observable<Any?>

    /**
     * 拉黑
     */
    @FormUrlEncoded
    @POST("social/block")
    fun pullBlack(@FieldMap map: Map<String, String>): Observable<SlideBean>

    /**
     * 心愿名单--可选心愿
     */
    @FormUrlEncoded
    @POST("biz/wish/options")
    fun getWishOptions(@FieldMap parametersMap: Map<String, String>): Observable<WishGiftBean>

}

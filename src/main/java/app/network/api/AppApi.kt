/*
 * Declares the app's server endpoints as a Retrofit service interface, so callers get one RxJava
 * Observable per request instead of building HTTP calls by hand. Every method but one is a
 * form-encoded POST whose single map argument becomes the fields of the request body; the
 * exception is a GET that puts its map into the URL query string. The interface holds no state and
 * enforces no call order: each method stands alone, and the response is turned into the declared
 * bean type by whatever converter the Retrofit instance was built with. Some paths are mapped by
 * more than one method, which differ only in name or in the type the response is parsed into; for
 * example app/user/userInfo is bound three times and clips/comment/list twice.
 */
package app.network.api

import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity
import com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity
import com.lorvedor.module.livestudio.bean.solo.UserCallEntity
import com.talteren.network.bean.CoverWall
import com.talteren.network.bean.GiftAllBean
import com.talteren.network.bean.LoginEntity
import com.talteren.network.bean.ReplyEntity
import com.talteren.network.bean.ShortVideoDetails
import com.talteren.network.bean.ShortVideoListBean
import com.talteren.network.bean.SoloEntity
import com.talteren.network.response.AdEntity
import com.talteren.network.response.UserInfoEntity
import com.prirara.furo.uploader.oss.bean.StsToken
import com.qz.video.bean.AnchorAwardEntity
import com.qz.video.bean.AnchorTaskEntity
import com.qz.video.bean.DataEntity
import com.qz.video.bean.FansMemberEntity
import com.qz.video.bean.FansOptionsEntity
import com.qz.video.bean.FansRankEntityArray
import com.qz.video.bean.FindEntity
import com.qz.video.bean.FollowersFansEntityArray
import com.qz.video.bean.GuildManagementBean
import com.qz.video.bean.LikeEntity
import com.qz.video.bean.LikeShortVideoResponse
import com.qz.video.bean.LiveNoticeEntity
import com.qz.video.bean.MemberListEntity
import com.qz.video.bean.NewRankListUserEntityArray
import com.qz.video.bean.NewUserEntityArray
import com.qz.video.bean.OnlinePK
import com.talteren.network.bean.PageBean
import com.qz.video.bean.RetrieveIdResultBean
import com.qz.video.bean.SearchInfoEntity
import com.qz.video.bean.TrendsInfoEntity
import com.qz.video.bean.TypeImageInfo
import com.qz.video.bean.UpdateInfoEntity
import com.qz.video.bean.VideoCommentChildBean
import com.qz.video.bean.VideoCommentParentBean
import com.qz.video.bean.guard.GuardImageInfo
import com.qz.video.bean.guard.GuardListEntityArray
import com.qz.video.bean.guard.GuardManager
import com.qz.video.bean.guard.GuardOptionsEntity
import com.qz.video.bean.guard.GuardUserInfoArrayEntity
import com.qz.video.bean.guard.GuardianlevelDesc
import com.qz.video.bean.pay.BuyFanResultEntity
import com.qz.video.bean.pk.lorvedor.PkEntityArray
import com.qz.video.bean.serverparam.BaseInfoEntity
import com.qz.video.bean.solo.OssConfigBean
import com.qz.video.bean.solo2.SoloArrayEntity
import com.qz.video.bean.solo2.SoloInfoEntity
import com.qz.video.bean.solo2.SoloReverseCallEntity
import com.qz.video.bean.user.FansEntityArray
import com.qz.video.bean.user.UnionAccount
import com.qz.video.bean.video.LiveInfoEntityArray
import com.qz.video.bean.video.VideoEntityArray
import com.qz.video.bean.video2.LiveAuth
import com.qz.video.bean.video2.UserVideoArrayEntity
import com.qz.video.mvp.bean.TrendReply

import io.reactivex.Observable

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface AppApi {

    /*  系统相关  */
    // app启动初始化
    @FormUrlEncoded
    @POST("app/init/info")
    fun getInitInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<BaseInfoEntity>

    // 获取初始化资源
    @FormUrlEncoded
    @POST("app/init/resources")
    fun getInitResources(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<GiftAllBean>

    // 检查版本更新
    @FormUrlEncoded
    @POST("app/general/app/update")
    fun checkAppUpdate(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<UpdateInfoEntity>

    // 初始化用户信息接口
    @FormUrlEncoded
    @POST("app/user/userInfo")
    fun loadUserInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<UserInfoEntity>

    // session 检查
    @FormUrlEncoded
    @POST("app/user/check/session")
    fun checkSession(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    /*  获取图片上传token  */
    @FormUrlEncoded
    @POST("app/sts/image/token")
    fun requestImageUploadToken(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<StsToken>

    // 获取图片上传的配置信息
    @FormUrlEncoded
    @POST("app/sts/image/config")
    fun getImageUploadConfig(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<OssConfigBean>

    // 检查是否有创建权限
    @FormUrlEncoded
    @POST("app/cycle/product/create/permission")
    fun checkCreatePermission(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Map<String, Boolean>>

    /*  登录注册相关  */
    // 注册
    @FormUrlEncoded
    @POST("app/user/register")
    fun register(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<LoginEntity>

    // 临时用户是否可以注册
    @FormUrlEncoded
    @POST("app/user/initial/check")
    fun checkInitialUser(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 修改密码
    @FormUrlEncoded
    @POST("app/user/password/modify")
    fun modifyPassword(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 重置密码(忘记密码)
    @FormUrlEncoded
    @POST("app/user/password/reset")
    fun resetPassword(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 设置密码
    @FormUrlEncoded
    @POST("app/user/password/set")
    fun setPassword(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    /*  首页  */
    // 首页-获取用户基本信息
    @FormUrlEncoded
    @POST("app/user/simple/userInfo")
    fun getSimpleUserInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<UserInfoEntity>

    // 增加观看次数
    @FormUrlEncoded
    @POST("app/user/watchCount/add")
    fun addWatchCount(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 获取封面墙列表
    @FormUrlEncoded
    @POST("app/user/coverWall/list")
    fun listCoverWall(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<PageBean<CoverWall>>

    /*  个人信息  */
    // 编辑个人信息
    @FormUrlEncoded
    @POST("app/user/userInfo/edit")
    fun editUserInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 获取用户基本信息
    @FormUrlEncoded
    @POST("app/user/userInfo")
    fun fetchUserInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<UserInfoEntity>

    // 获取用户信息
    @FormUrlEncoded
    @POST("app/user/userInfo")
    fun requestUserInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<UserInfoEntity>

    // 检测直播授权
    @FormUrlEncoded
    @POST("app/live/auth/check")
    fun checkLiveAuth(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<LiveAuth>

    // 上传头像
    @FormUrlEncoded
    @POST("app/user/upload/avatar")
    fun uploadAvatar(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 获取个人名下主播列表
    @FormUrlEncoded
    @POST("app/user/personal/anchor/list")
    fun listPersonalAnchors(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<PageBean<GuildManagementBean>>

    // 获取用户公会
    @FormUrlEncoded
    @POST("app/user/union/account")
    fun listUnionAccounts(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<List<UnionAccount>>

    // 视频权限检测
    @FormUrlEncoded
    @POST("video/video/permission")
    fun checkVideoPermission(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 上传封面
    @FormUrlEncoded
    @POST("app/user/coverWall/upload")
    fun uploadCoverWall(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 设为封面
    @FormUrlEncoded
    @POST("app/user/coverWall/set")
    fun setCoverWall(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 批量删除封面
    @FormUrlEncoded
    @POST("app/user/coverWall/delete")
    fun deleteCoverWall(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>


    /*  视频相关  */
    // 获取视频列表
    @FormUrlEncoded
    @POST("app/video/list")
    fun listVideos(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<UserVideoArrayEntity>

    // 获取未开播关注主播列表
    @FormUrlEncoded
    @POST("app/follower/not/livings")
    fun listNotLivingFollowers(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<VideoEntityArray>

    // 获取已开播关注主播列表
    @FormUrlEncoded
    @POST("app/follower/livings")
    fun listLiveFollowers(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<VideoEntityArray>

    // 在线PK列表
    @FormUrlEncoded
    @POST("app/live/pk/list")
    fun listLivePk(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<List<OnlinePK>>

    // 资产排行榜
    @FormUrlEncoded
    @POST("app/rank/asset/rank")
    fun listAssetRank(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<NewRankListUserEntityArray>

    /*  Pk相关  */
    // 话题Pk
    @FormUrlEncoded
    @POST("app/video/topic/pk")
    fun listTopicPk(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<PkEntityArray>


    /*  主播任务相关  */
    // 获取观众端主播任务列表
    @FormUrlEncoded
    @POST("app/anchor/task/viewer/list")
    fun listViewerAnchorTasks(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<List<AnchorTaskEntity.TaskList>>

    // 获取主播任务列表
    @FormUrlEncoded
    @POST("app/anchor/task/new/list")
    fun listNewAnchorTasks(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<AnchorTaskEntity>

    // 领取主播任务奖励
    @FormUrlEncoded
    @POST("app/anchor/task/award")
    fun receiveAnchorTaskAward(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<AnchorAwardEntity>


    /*  发现相关  */
    // 获取动态列表
    @FormUrlEncoded
    @POST("app/trends/list")
    fun listTrends(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<PageBean<FindEntity>>

    // 获取关注的动态列表
    @FormUrlEncoded
    @POST("app/trends/follow/list")
    fun listFollowTrends(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<PageBean<FindEntity>>

    // 获取用户发过的动态
    @FormUrlEncoded
    @POST("app/trends/personal/list")
    fun listPersonalTrends(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<PageBean<FindEntity>>

    // 动态点赞
    @FormUrlEncoded
    @POST("app/trends/praise")
    fun praiseTrend(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<LikeEntity>

    // 删除动态
    @FormUrlEncoded
    @POST("app/trends/trends/delete")
    fun deleteTrend(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 获取动态详情
    @FormUrlEncoded
    @POST("app/trends/info")
    fun getTrendInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<TrendsInfoEntity>

    // 删除动态消息
    @FormUrlEncoded
    @POST("app/message/delete/trends/msg")
    fun deleteTrendMessage(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    /*  动态评论相关  */
    // 发送动态评论
    @FormUrlEncoded
    @POST("app/trends/reply")
    fun replyToTrend(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<TrendReply>

    // 删除动态评论
    @FormUrlEncoded
    @POST("app/trends/comment/delete")
    fun deleteTrendComment(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 获取动态评论列表(旧版)
    @FormUrlEncoded
    @POST("app/trends/comment/old/list")
    fun listOldTrendComments(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<PageBean<ReplyEntity>>

    /*  短视频发布主页  */
    // 获取短视频列表
    @FormUrlEncoded
    @POST("clips/list")
    fun listClips(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<PageBean<ShortVideoListBean>>

    /**
     * Parses into the same PageBean<ShortVideoListBean> as listClips just above, so one list
     * adapter or paging routine can consume either response. Only the path differs:
     * clips/user/list instead of clips/list. The interface adds no fields of its own, so which
     * user and which page come back depend entirely on the keys the caller puts in params. Paths
     * under clips/ have no app/ prefix, unlike most endpoints here. They are still resolved
     * against the same base URL, so moving the base URL moves these endpoints too.
     */
    @FormUrlEncoded
    @POST("clips/user/list")
    fun listUserClips(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<PageBean<ShortVideoListBean>>

    /*  短视频评论相关  */
    // 获取短视频评论列表
    @FormUrlEncoded
    @POST("clips/comment/list")
    fun listClipComments(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<PageBean<VideoCommentParentBean>>

    // 获取短视频评论下的评论列表
    @FormUrlEncoded
    @POST("clips/comment/list")
    fun listClipChildComments(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<PageBean<VideoCommentChildBean>>

    // 短视频评论回复
    @FormUrlEncoded
    @POST("clips/comment/reply")
    fun replyToClipComment(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 主页短视频评论
    @FormUrlEncoded
    @POST("clips/comment")
    fun commentOnClip(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    /*  广告页  */
    @FormUrlEncoded
    @POST("app/video/advertisement/list")
    fun listVideoAdvertisements(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<List<AdEntity>>

    /*  搜索主页  */
    // 获取搜索页相关信息
    @FormUrlEncoded
    @POST("app/search/info")
    fun getSearchInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<SearchInfoEntity>

    @FormUrlEncoded
    @POST("app/user/userShow/upload")
    fun uploadUserShow(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 设置个人展示视频
    @FormUrlEncoded
    @POST("app/user/userShow/set")
    fun setUserShow(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 删除个人展示视频
    @FormUrlEncoded
    @POST("app/user/userShow/delete")
    fun deleteUserShow(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    /*  个人中心-系统头像相关  */
    // 获取系统头像列表
    @FormUrlEncoded
    @POST("app/user/system/avatar/list")
    fun listSystemAvatars(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<PageBean<TypeImageInfo>>

    /*  个人中心-自定义头像相关  */
    // 上传自定义头像
    @FormUrlEncoded
    @POST("app/user/upload/custom/avatar")
    fun uploadCustomAvatar(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 设置自定义头像
    @FormUrlEncoded
    @POST("app/user/custom/avatar/set")
    fun setCustomAvatar(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 删除自定义头像
    @FormUrlEncoded
    @POST("app/user/custom/avatar/delete")
    fun deleteCustomAvatar(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 获取自定义头像列表
    @FormUrlEncoded
    @POST("app/user/custom/avatar/list")
    fun listCustomAvatars(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<PageBean<TypeImageInfo>>

    /*  个人中心-守护和粉丝团相关  */
    // 个人守护列表
    @FormUrlEncoded
    @POST("app/guardian/user/list")
    fun listGuardianUsers(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<PageBean<GuardListEntityArray.GuardEntity>>

    // 被守护人列表
    @FormUrlEncoded
    @POST("app/guardian/guardedPeople/list")
    fun listGuardedPeople(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<GuardUserInfoArrayEntity>

    // 获取主播守护配置信息
    @FormUrlEncoded
    @POST("app/guardian/options")
    fun getGuardianOptions(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<GuardOptionsEntity>

    // 守护级别描述
    @FormUrlEncoded
    @POST("app/guardian/guardianLevel/description")
    fun getGuardianLevelDescription(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<GuardianlevelDesc>

    // 提前购买守护
    @FormUrlEncoded
    @POST("app/guardian/buy/advance")
    fun buyGuardianAdvance(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 获取粉丝团说明
    @FormUrlEncoded
    @POST("app/fans/group/description")
    fun getFansGroupDescription(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<GuardianlevelDesc>

    /**
     * The fans-group counterpart of getGuardianOptions above. Its response is parsed into
     * FansOptionsEntity, while joinFansGroup below returns BuyFanResultEntity, so the option data
     * and the purchase result use separate beans. getFansGroupDescription above is declared with
     * GuardianlevelDesc, the same bean as getGuardianLevelDescription. A field added to or renamed
     * in that bean therefore changes how both description responses are parsed.
     */
    @FormUrlEncoded
    @POST("app/fans/group/options")
    fun getFansGroupOptions(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<FansOptionsEntity>

    // 粉丝团购买
    @FormUrlEncoded
    @POST("app/fans/group/join")
    fun joinFansGroup(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<BuyFanResultEntity>

    // 修改粉丝团名称
    @FormUrlEncoded
    @POST("app/fans/group/change/name")
    fun changeFansGroupName(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 我的粉丝团
    @FormUrlEncoded
    @POST("app/fans/group/my/groups")
    fun listMyFansGroups(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<MemberListEntity>

    // 粉丝团排行榜
    @FormUrlEncoded
    @POST("app/fans/group/rank")
    fun listFansGroupRank(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<FansRankEntityArray>

    // 获取粉丝团成员列表
    @FormUrlEncoded
    @POST("app/fans/group/member/list")
    fun listFansGroupMembers(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<FansMemberEntity>

    /*  个人中心-第三方账号绑定设置  */

    @FormUrlEncoded
    @POST("app/user/bind/account")
    fun bindAccount(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    /**
     * Mirrors bindAccount just above: both have the same map parameter, both post to app/user/...
     * paths, and both return Observable<Any>. Which third-party account is affected is decided
     * only by the fields in params, because the method signature fixes nothing else. Because the
     * standard RxJava adapter resends on every subscription, a retry or a second subscribe sends a
     * second unbind request. Nothing in this interface deduplicates such calls.
     */
    @FormUrlEncoded
    @POST("app/user/unbind/account")
    fun unbindAccount(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    /*  管理员相关  */
    // 获取房管列表
    @FormUrlEncoded
    @POST("app/room/roomManager/list")
    fun listRoomManagers(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<GuardManager>

    // 关注列表
    @FormUrlEncoded
    @POST("social/list/followers")
    fun listFollowers(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<FollowersFansEntityArray>

    // 好友列表
    @FormUrlEncoded
    @POST("social/list/friends")
    fun listFriends(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<NewUserEntityArray>

    // 粉丝列表
    @FormUrlEncoded
    @POST("social/list/fans")
    fun listFans(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<FansEntityArray>

    // 多个主播关注
    @FormUrlEncoded
    @POST("social/multi/follow")
    fun multiFollow(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<DataEntity>

    // 关注
    @FormUrlEncoded
    @POST("social/subscribe")
    fun subscribeUser(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<DataEntity>

    // 取消关注
    @FormUrlEncoded
    @POST("social/unsubscribe")
    fun unsubscribeUser(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<DataEntity>


    /*  直播预告相关  */
    @FormUrlEncoded
    @POST("app/live/notice/info")
    fun getLiveNoticeInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<LiveNoticeEntity>

    /**
     * Posts the live-notice subscription and returns Observable<Any>, so no typed notice state
     * comes back. The only typed notice data in this interface is the LiveNoticeEntity from
     * getLiveNoticeInfo just above. The target notice and whether the call subscribes or
     * unsubscribes come only from params, because the signature carries no separate argument for
     * either.
     */
    @FormUrlEncoded
    @POST("app/live/notice/sub")
    fun subscribeLiveNotice(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    /**
     * The response is parsed into LiveInfoEntityArray, the live-info list bean, and not into
     * LiveNoticeEntity, which getLiveNoticeInfo uses. List items and the single notice info
     * therefore go through different beans, and a field added to one is not seen in the other.
     * Paging or filtering, if any, is carried only in params.
     */
    @FormUrlEncoded
    @POST("app/live/notice/list")
    fun listLiveNotices(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<LiveInfoEntityArray>

    /**
     * Returns Observable<Any>, so the caller learns only whether the add succeeded, not what was
     * created. This is a cold POST: applying retry() or subscribing twice re-executes the request
     * and sends another add. Callers that must not create duplicates need to subscribe exactly
     * once.
     */
    @FormUrlEncoded
    @POST("app/live/notice/add")
    fun addLiveNotice(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    /**
     * The path ends in del rather than the delete used by the clip, trend, userShow and avatar
     * endpoints. Retrofit sends the string exactly as written, so it must match the server's
     * spelling and must not be normalized to the others. Which notice is removed is set only by
     * params, and the untyped Any result gives no confirmation beyond success or error.
     */
    @FormUrlEncoded
    @POST("app/live/notice/del")
    fun deleteLiveNotice(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    @GET("app/user/info/by/platform/order")
    fun getUserInfoByPlatformOrder(@QueryMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<RetrieveIdResultBean>

    /*  短视频相关  */
    // 短视频点赞\取消点赞
    @FormUrlEncoded
    @POST("clips/like")
    fun likeClip(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<LikeShortVideoResponse>

    // 短视频付费
    @FormUrlEncoded
    @POST("clips/pay")
    fun payForClip(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 发布短视频
    @FormUrlEncoded
    @POST("clips/create")
    fun createClip(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    //  删除短视频
    @FormUrlEncoded
    @POST("clips/delete")
    fun deleteClip(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 短视频评论点赞\取消点赞
    @FormUrlEncoded
    @POST("clips/comment/like")
    fun likeClipComment(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<LikeShortVideoResponse>

    // 短视频分享
    @FormUrlEncoded
    @POST("clips/share/notify")
    fun notifyClipShare(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    // 获取短视频详情
    @FormUrlEncoded
    @POST("clips/watch")
    fun watchClip(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<ShortVideoDetails>

    //后台添加守护形象设置
    @FormUrlEncoded
    @POST("app/guardian/guardianImage/set")
    fun setGuardianImage(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<Any>

    //管理后台获取守护形象
    @FormUrlEncoded
    @POST("app/guardian/guardianImage/management")
    fun manageGuardianImage(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>):Observable<GuardImageInfo>


    /*  1v1-specific endpoints  */
    // user calls an anchor
    @FormUrlEncoded
    @POST("ml/user/call")
    fun callUser(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>): Observable<UserCallEntity>

    // reverse call
    @FormUrlEncoded
    @POST("ml/user/call/anti")
    fun requestAntiCall(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>): Observable<SoloReverseCallEntity>

    // remove a reverse call
    @FormUrlEncoded
    @POST("ml/user/anti/remove")
    fun removeAntiUser(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>): Observable<Any>

    // join the 1v1 channel
    @FormUrlEncoded
    @POST("ml/join/channel")
    fun joinSoloChannel(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>): Observable<Any>

    // anchor starts a 1v1 session
    @FormUrlEncoded
    @POST("ml/anchor/start")
    fun startAnchorCall(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>): Observable<AnchorCallEntity>

    // anchor heartbeat
    @FormUrlEncoded
    @POST("ml/anchor/updateHeartBt")
    fun updateAnchorHeartbeat(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>): Observable<Any>

    // anchor confirms the call
    @FormUrlEncoded
    @POST("ml/anchor/confirm")
    fun confirmAnchorCall(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>): Observable<Any>

    // anchor cancels the call
    @FormUrlEncoded
    @POST("ml/anchor/cancel")
    fun cancelAnchorCall(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>): Observable<Any>

    // anchor accepts the user's call
    @FormUrlEncoded
    @POST("ml/anchor/accept")
    fun acceptAnchorCall(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>): Observable<AnchorAcceptSoloEntity>

    // list of 1v1 sessions
    @FormUrlEncoded
    @POST("ml/list")
    fun listSolos(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>): Observable<SoloArrayEntity>

    // user heartbeat
    @FormUrlEncoded
    @POST("ml/user/updateHeartBt")
    fun updateSoloUserHeartbeat(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>): Observable<Any>

    // 1v1 info for the user
    @FormUrlEncoded
    @POST("ml/user/info")
    fun getSoloUserInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>): Observable<SoloInfoEntity>

    // stop the 1v1 session
    @FormUrlEncoded
    @POST("ml/stop")
    fun stopSolo(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>): Observable<Any>

    // 1v1 session info
    @FormUrlEncoded
    @POST("ml/info")
    fun getSoloInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>): Observable<SoloEntity>

    // delete a 1v1 session (LotusApi.deleteSolo)
    @FormUrlEncoded
    @POST("ml/delete")
    fun deleteSolo(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>): Observable<Any>

    // refresh the user's status (LotusApi.refreshUserStatus)
    @FormUrlEncoded
    @POST("app/user/status/refresh")
    fun refreshUserStatus(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>): Observable<Any>
}

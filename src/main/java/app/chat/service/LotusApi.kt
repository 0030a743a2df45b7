/*
 * Builds request parameter maps for a set of backend calls and hands each map to the matching
 * AppApi method, returning that method's RxJava Observable either as it is or with schedulers
 * attached. Nearly every function follows the same path: start from defaultParams() (inherited
 * from BaseRepository), add call-specific keys, turn a null string into "" or leave its key out,
 * and pass the map to apiService. apiService is a computed property, so each request gets its
 * AppApi instance from EvNetworkApi.secondaryService at call time, and the object stores nothing
 * between calls. Some functions subscribe on Schedulers.io() and deliver on the Android main
 * thread, while the rest leave threading to the caller. Only register and requestUploadToken start
 * from an empty map instead of defaultParams().
 */
package app.chat.service

import android.text.TextUtils

import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity
import com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity
import com.lorvedor.module.livestudio.bean.solo.UserCallEntity
import com.talteren.network.EvNetworkApi
import com.talteren.network.bean.CoverWall
import com.talteren.network.bean.GiftAllBean
import com.talteren.network.bean.LoginEntity
import com.talteren.network.bean.ReplyEntity
import com.talteren.network.bean.ShortVideoDetails
import com.talteren.network.bean.ShortVideoListBean
import com.talteren.network.bean.SoloEntity
import com.talteren.network.repository.BaseRepository
import com.talteren.network.response.AdEntity
import com.talteren.network.response.UserInfoEntity
import com.prirara.furo.uploader.oss.bean.StsToken
import com.qz.video.app.YZBApplication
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
import com.qz.video.bean.VideoPushBean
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
import com.qz.video.push.PushManager
import com.qz.video.utils.NetworkUtil

import app.chat.invite.AppPreferences
import app.network.api.AppApi

import io.reactivex.Observable

import java.util.HashMap

import kotlin.jvm.JvmStatic

object LotusApi : BaseRepository() {
    /**
     * Getter with no backing field: every read calls create(AppApi::class.java) on
     * EvNetworkApi.secondaryService, and this object keeps no AppApi reference between requests.
     */
    private val apiService: AppApi
        get() = EvNetworkApi.secondaryService.create(AppApi::class.java)

    /**
     * The trend id goes under "tid" on top of the default parameters. The reply is not typed
     * beyond Any, so callers only learn success or failure from the stream.
     */
    @JvmStatic
    fun deleteTrend(tid: Int): io.reactivex.Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        params["tid"] = tid
        return apiService.deleteTrend(params)
    }

    /**
     * 获取订单状态
     */
    @JvmStatic
    fun queryOrderResult(orderId: String): io.reactivex.Observable<RetrieveIdResultBean> {
        // The order id is sent under "orderId" to getUserInfoByPlatformOrder, and the reply is
        // read as RetrieveIdResultBean.
        val params: HashMap<String, Any> = defaultParams()
        params["orderId"] = orderId
        return apiService.getUserInfoByPlatformOrder(params)
    }

    /**
     * Adds no keys of its own and sends only the defaults. getGuardLevels sends the same defaults
     * to getFansGroupDescription and returns the same GuardianlevelDesc type.
     */
    @JvmStatic
    fun getGuardOptionList(): io.reactivex.Observable<GuardianlevelDesc> {
        val params: HashMap<String, Any> = defaultParams()
        return apiService.getGuardianLevelDescription(params)

    }

    /**
     * 获取守护设置
     */
    @JvmStatic
    fun getGuardSettings(anchorName: String?): Observable<GuardOptionsEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // A null anchorName is sent as an empty string rather than left out, so the key is always
        // present. Most nullable string parameters in this object follow the same null-to-"" rule.
        params["anchorName"] = anchorName ?: ""
        return apiService.getGuardianOptions(params)
    }

    /**
     * 购买守护
     * @param anchorUid
     * @param guardianId
     * @param month
     * @param vid
     */
    @JvmStatic
    fun buyGuardian(anchorUid: String, guardianId: String, month: String, vid: String): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // The anchorUid argument goes out under the key "anchorName", so the server reads this
        // value as the anchor name.
        params["anchorName"] = anchorUid
        params["guardianId"] = guardianId
        // month and vid are passed through as given strings, with no check or default applied
        // here.
        params["month"] = month
        params["vid"] = vid
        return apiService.buyGuardianAdvance(params)
    }

    /**
     * 发送动态回复
     * @param tid
     * @param cid
     * @param content
     */
    @JvmStatic
    fun replyTrend(tid: Int, cid: Int, content: String): Observable<TrendReply> {
        // tid names the trend and cid the comment being answered. content is sent as given,
        // without being trimmed or checked for emptiness.
        val params: HashMap<String, Any> = defaultParams()
        params["tid"] = tid
        params["cid"] = cid
        params["content"] = content
        return apiService.replyToTrend(params)

    }

    /**
     * 达人动态点赞
     * @param tid
     */
    @JvmStatic
    fun likeTrend(tid: Int): Observable<LikeEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // One request per call, keyed by "tid". The LikeEntity reply is passed straight back to
        // the caller.
        params["tid"] = tid
        return apiService.praiseTrend(params)
    }

    /**
     * 动态评论
     * @param cid
     */
    @JvmStatic
    fun deleteTrendComment(cid: Int): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // Only the comment id is added, and the reply stays untyped.
        params["cid"] = cid
        return apiService.deleteTrendComment(params)
    }

    /**
     * 查询动态回复
     * @param tid
     * @param start
     * @param cursor
     */
    @JvmStatic
    fun getTrendReplies(tid: Int, start: Int, cursor: Int): Observable<PageBean<ReplyEntity>> {
        val params: HashMap<String, Any> = defaultParams()
        params["tid"] = tid
        params["start"] = start
        // count is fixed at 20, so paging is driven only by start and cursor. For example, start
        // 40 and cursor 7 send {tid, start=40, count=20, cursor=7} plus the defaults.
        params["count"] = 20
        params["cursor"] = cursor
        return apiService.listOldTrendComments(params)
    }

    @JvmStatic
    fun getEmptyMessages(): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // Sends only the default parameters to apiService.stopSolo and returns its untyped result.
        // No schedulers are applied.
        return apiService.stopSolo(params)
    }

    @JvmStatic
    fun getTrendInfo(tid: Int): Observable<TrendsInfoEntity> {
        // Sends the trend id under "tid" and returns the TrendsInfoEntity reply without setting a
        // thread.
        val params: HashMap<String, Any> = defaultParams()
        params["tid"] = tid
        return apiService.getTrendInfo(params)
    }

    @JvmStatic
    fun getTaskList(name: String?): io.reactivex.Observable<List<AnchorTaskEntity.TaskList>> {
        val params: HashMap<String, Any> = defaultParams()
        params["name"] = name ?: ""
        // The request is subscribed on Schedulers.io() and results arrive on the Android main
        // thread, so subscribers can update views directly. Functions without these two operators
        // leave the choice of thread to the caller.
        return apiService.listViewerAnchorTasks(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun getEmptyList(): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // Sends only the defaults to updateAnchorHeartbeat and returns an untyped Observable.
        return apiService.updateAnchorHeartbeat(params)
    }

    @JvmStatic
    fun getVoidData(): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // Sends only the defaults to updateSoloUserHeartbeat, so repeated calls send identical
        // maps apart from whatever defaultParams() itself varies.
        return apiService.updateSoloUserHeartbeat(params)
    }

    @JvmStatic
    fun getAuthGuards(anchorName: String?, start: Int, count: Int): Observable<PageBean<GuardListEntityArray.GuardEntity>> {
        val params: HashMap<String, Any> = defaultParams()
        // The caller chooses start and count here, unlike getTrendReplies, which fixes count at
        // 20. Results are delivered on the main thread.
        params["anchorName"] = anchorName ?: ""
        params["start"] = start
        params["count"] = count
        return apiService.listGuardianUsers(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun getGuardUsers(name: String?, start: Int, count: Int): Observable<GuardUserInfoArrayEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // name defaults to "" and the paging values go through unchanged. No schedulers are
        // attached, unlike getAuthGuards above.
        params["name"] = name ?: ""
        params["start"] = start
        params["count"] = count
        return apiService.listGuardedPeople(params)
    }


    @JvmStatic
    fun searchInfo(type: String?, keyWord: String?, start: Int, count: Int): Observable<SearchInfoEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // A null type or keyword becomes an empty string, so both keys are always sent, under the
        // exact names "type" and "keyWord".
        params["type"] = type ?: ""
        params["keyWord"] = keyWord ?: ""
        params["start"] = start
        params["count"] = count
        return apiService.getSearchInfo(params)
    }

    @JvmStatic
    fun postSettings(map: Map<String, String>): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // putAll copies every caller entry over the defaults, so a caller key with the same name
        // as a default key replaces the default value. postFormFields, getUnionAccounts,
        // postUserParams, postParams, postDataParams and postUpdate merge the same way.
        params.putAll(map)
        return apiService.setPassword(params)
    }

    /**
     * 获取守护虚像
     * @param anchorName
     */
    @JvmStatic
    fun getGuardImage(anchorName: String?, advance: Boolean): Observable<GuardImageInfo> {
        val params: HashMap<String, Any> = defaultParams()
        params["anchorName"] = anchorName ?: ""
        // advance is stored as a Boolean object rather than a string. How it appears on the wire
        // depends on how AppApi serializes the map.
        params["advance"] = advance
        return apiService.manageGuardianImage(params)
    }

    /**
     * 更新守护虚像名称
     * @param imgId 虚像id
     * @param anchorName 主播名
     */
    @JvmStatic
    fun updateImageAnchor(imgId: String?, anchorName: String?): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // Both ids default to "" when null. The two keys are always present, even when both
        // arguments are null.
        params["imgId"] = imgId ?: ""
        params["anchorName"] = anchorName ?: ""
        return apiService.setGuardianImage(params)
    }

    @JvmStatic
    fun postFormFields(map: Map<String, String>): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // The merged map goes to resetPassword, with caller keys taking precedence over defaults.
        params.putAll(map)
        return apiService.resetPassword(params)
    }

    @JvmStatic
    fun getUnionAccounts(map: Map<String, String>): Observable<List<UnionAccount>> {
        val params: HashMap<String, Any> = defaultParams()
        // The same override merge as postSettings, sent to listUnionAccounts. The reply is parsed
        // as a list of UnionAccount.
        params.putAll(map)
        return apiService.listUnionAccounts(params)
    }

    @JvmStatic
    fun postUserParams(map: Map<String, String>): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // The merged map goes to modifyPassword, and the caller's map decides every field beyond
        // the defaults.
        params.putAll(map)
        return apiService.modifyPassword(params)
    }

    @JvmStatic
    fun postParams(map: Map<String, String>): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // The merged map goes to bindAccount, and the reply is untyped.
        params.putAll(map)
        return apiService.bindAccount(params)
    }

    @JvmStatic
    fun postDataParams(map: Map<String, String>): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // The merged map goes to unbindAccount. It is the counterpart of postParams, with the same
        // merge rule.
        params.putAll(map)
        return apiService.unbindAccount(params)
    }

    /**
     * 功能描述: 获取粉丝列表
     *
     * @param [name, start, count]
     * @return io.reactivex.Observable<com.qz.video.bean.user.FansEntityArray>
     **/
    @JvmStatic
    fun getUserPage(name: String?, start: Int, count: Int): io.reactivex.Observable<FansEntityArray> {
        val params: HashMap<String, Any> = defaultParams()
        // A null name becomes "", and start and count are passed through unchanged. The reply is
        // observed on the main thread after running on io.
        params["name"] = name ?: ""
        params["start"] = start
        params["count"] = count
        return apiService.listFans(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * 功能描述: 获取关注列表
     *
     * @param [name, start, count]
     * @return io.reactivex.Observable<com.qz.video.bean.FollowersFansEntityArray>
     **/
    @JvmStatic
    fun getFollowersPage(
        name: String?,
        start: Int,
        count: Int
    ): io.reactivex.Observable<FollowersFansEntityArray> {
        val params: HashMap<String, Any> = defaultParams()
        // It uses the same three keys and threading as getUserPage but calls listFollowers, so the
        // two can share paging code.
        params["name"] = name ?: ""
        params["start"] = start
        params["count"] = count
        return apiService.listFollowers(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun getFriendList(start: Int, count: Int): Observable<NewUserEntityArray> {
        val params: HashMap<String, Any> = defaultParams()
        // There is no name parameter, so only the paging keys are added to the defaults.
        params["start"] = start
        params["count"] = count
        return apiService.listFriends(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun getRankList(start: Int, count: Int, type: String?): Observable<NewRankListUserEntityArray> {
        val params: HashMap<String, Any> = defaultParams()
        params["start"] = start
        params["count"] = count
        // A null type becomes "", so the key is always sent alongside start and count.
        params["type"] = type ?: ""
        return apiService.listAssetRank(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * 获取房间管理信息
     */

    @JvmStatic
    fun getGuardRoomInfo(): Observable<GuardManager> {
        val params: HashMap<String, Any> = defaultParams()
        // Adds no keys of its own, but unlike most defaults-only calls here it switches to io for
        // the request and the main thread for results.
        return apiService.listRoomManagers(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun listGuildManagers(): Observable<PageBean<GuildManagementBean>> {
        val params: HashMap<String, Any> = defaultParams()
        // No paging keys are added even though the reply is a PageBean, so the endpoint receives
        // only the defaults.
        return apiService.listPersonalAnchors(params)
    }


    /**
     * 设为当前封面
     * @param coverId  图片id
     */
    @JvmStatic
    fun setCover(coverId: Int): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // coverId is sent as an Int, not converted to a string.
        params["coverId"] = coverId
        return apiService.setCoverWall(params)
    }

    @JvmStatic
    fun fetchCover(coverId: Int): Observable<Any> {
        // The cover id is sent to apiService.deleteCoverWall, and the untyped reply is returned.
        val params: HashMap<String, Any> = defaultParams()
        params["coverId"] = coverId
        return apiService.deleteCoverWall(params)
    }

    /**
     * 获取封面墙列表
     */
    @JvmStatic
    fun listCoverWalls(): Observable<PageBean<CoverWall>> {
        val params: HashMap<String, Any> = defaultParams()
        // Adds no keys of its own; the whole cover wall list comes back as one PageBean.
        return apiService.listCoverWall(params)
    }

    @JvmStatic
    fun listTypeImages(): Observable<PageBean<TypeImageInfo>> {
        val params: HashMap<String, Any> = defaultParams()
        // Adds no paging keys and sends only the defaults to listCustomAvatars.
        // listTypeImagesPaged uses listSystemAvatars and does add start and count.
        return apiService.listCustomAvatars(params)
    }

    @JvmStatic
    fun listTypeImagesPaged(start: Int, count: Int): Observable<PageBean<TypeImageInfo>> {
        val params: HashMap<String, Any> = defaultParams()
        // start and count are sent as Int values chosen by the caller.
        params["start"] = start
        params["count"] = count
        return apiService.listSystemAvatars(params)
    }

    @JvmStatic
    fun setAvatarType(type: String?, avatarId: Int): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // A null type becomes "". avatarId is sent as an Int together with it.
        params["type"] = type ?: ""
        params["avatarId"] = avatarId
        return apiService.setCustomAvatar(params)
    }

    @JvmStatic
    fun deleteCustomAvatar(avatarId: Int): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // Only avatarId is added, and the reply is untyped.
        params["avatarId"] = avatarId
        return apiService.deleteCustomAvatar(params)
    }


    @JvmStatic
    fun deleteShowInfo(showId: Int): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // The show id is sent as an Int to deleteUserShow.
        params["showId"] = showId
        return apiService.deleteUserShow(params)
    }

    @JvmStatic
    fun setShowInfo(showId: Int): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // The same key as deleteShowInfo, but sent to setUserShow.
        params["showId"] = showId
        return apiService.setUserShow(params)
    }

    @JvmStatic
    fun getUserInfo(name: String?): Observable<UserInfoEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // A null name is sent as "". Compare getUserBase and getUserFullInfo, which also add a
        // "field" key and use other endpoints.
        params["name"] = name ?: ""
        return apiService.requestUserInfo(params)
    }

    @JvmStatic
    fun requestUploadToken(uploadType: Int): Observable<StsToken> {
        // It starts from an empty HashMap instead of defaultParams(), so the request carries only
        // uploadType. getOssConfig, by contrast, includes the defaults.
        val params = HashMap<String, Any>()
        params["uploadType"] = uploadType
        return apiService.requestImageUploadToken(params)
    }

    @JvmStatic
    fun getOssConfig(
        suffix: String?,
        uploadType: Int,
        appModule: String?,
        vid: String?
    ): Observable<OssConfigBean> {
        val params: HashMap<String, Any> = defaultParams()
        // suffix and appModule become "" when null, but vid is handled differently below.
        params["fileSuffix"] = suffix ?: ""
        params["appModule"] = appModule ?: ""
        params["uploadType"] = uploadType
        // vid is added only when it is neither null nor empty. For example, vid = "" leaves the
        // key out, while vid = "v1" sends vid=v1. The isNullOrEmpty check also lets Kotlin
        // smart-cast vid to a non-null String for the put.
        if (!vid.isNullOrEmpty()) {
            params["vid"] = vid
        }
        return apiService.getImageUploadConfig(params)
    }

    /**
     * 添加图片
     */
    @JvmStatic
    fun getFileInfo(filename: String?): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // Sends filename to uploadCoverWall, with null becoming "".
        params["filename"] = filename ?: ""
        return apiService.uploadCoverWall(params)
    }

    @JvmStatic
    fun uploadShowFile(filename: String?): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // The same shape as getFileInfo, but sent to uploadUserShow.
        params["filename"] = filename ?: ""
        return apiService.uploadUserShow(params)
    }

    @JvmStatic
    fun uploadCover(
        imageCoverOssFilePath: String,
        fileSize: Int,
        filename: String,
        mimeType: String
    ): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // The OSS file path is sent under "cover", not "filename", and fileSize goes as an Int.
        params["cover"] = imageCoverOssFilePath
        params["fileSize"] = fileSize
        params["filename"] = filename
        params["mimeType"] = mimeType
        // type is always the string "0" for this call, whatever image is passed.
        params["type"] = "0"
        return apiService.uploadCustomAvatar(params)
    }

    /**
     * 添加预约直播
     * @param desc
     * @param liveStartTime
     * @param title
     */
    @JvmStatic
    fun addLiveNotice(
        desc: String?,
        liveStartTime: String?,
        title: String?,
        noticeImage: String?
    ): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // desc, liveStartTime and title each become "" when null, so all three keys are always
        // sent.
        params["desc"] = desc ?: ""
        params["liveStartTime"] = liveStartTime ?: ""
        params["title"] = title ?: ""
        // TextUtils.isEmpty treats null and "" alike. For example, noticeImage = null sends only
        // thumb="0" with no noticeImage key, while noticeImage = "a.jpg" sends noticeImage=a.jpg
        // and thumb="1".
        if (TextUtils.isEmpty(noticeImage)) {
            params["thumb"] = "0"
        } else {
            // In this branch noticeImage is known to be non-empty. The elvis is needed only
            // because Kotlin cannot smart-cast through TextUtils.isEmpty.
            params["noticeImage"] = noticeImage ?: ""
            params["thumb"] = "1"
        }
        return apiService.addLiveNotice(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * 删除预约直播
     * @param noticeId
     */

    @JvmStatic
    fun deleteNotice(noticeId: String?): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // A null noticeId becomes "", and the call still runs on io with results on the main
        // thread.
        params["noticeId"] = noticeId ?: ""
        return apiService.deleteLiveNotice(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * 直播预约取消预约
     * @param noticeId
     * @param subscribe
     */
    @JvmStatic
    fun setNoticeSubscription(noticeId: String?, subscribe: Boolean): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        params["noticeId"] = noticeId ?: ""
        // The Boolean becomes the string "1" or "0" here, unlike getGuardImage and
        // replyAcceptSolo, which put Boolean values directly.
        params["subscribe"] = if (subscribe) "1" else "0"
        return apiService.subscribeLiveNotice(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * 功能描述: 查询关注的预约列表
     *
     * @param [start, count, name]
     * @return io.reactivex.Observable<com.qz.video.bean.video.LiveInfoEntityArray>
     **/
    @JvmStatic
    fun getNoticeList(start: Int, count: Int, name: String?): Observable<LiveInfoEntityArray> {
        val params: HashMap<String, Any> = defaultParams()
        // start and count are converted to strings for this endpoint; for example, start 20 is
        // sent as "20".
        params["start"] = start.toString()
        params["count"] = count.toString()
        // name is added only when it is neither null nor empty, so an empty name sends no name key
        // rather than name="".
        if (!name.isNullOrEmpty()) {
            params["name"] = name
        }
        return apiService.listLiveNotices(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun getLiveNotice(noticeId: String?): Observable<LiveNoticeEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // A null noticeId becomes "". The single notice comes back on the main thread.
        params["noticeId"] = noticeId ?: ""
        return apiService.getLiveNoticeInfo(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }


    @JvmStatic
    fun getFileUrl(filename: String?): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // Sends filename to uploadAvatar, with null becoming "".
        params["filename"] = filename ?: ""
        return apiService.uploadAvatar(params)
    }

    /**
     * 查询动态列表
     * @param start
     * @param count
     * @param cursor
     */

    @JvmStatic
    fun getFindList(start: Int, count: Int, cursor: Int): Observable<PageBean<FindEntity>> {
        val params: HashMap<String, Any> = defaultParams()
        // All three paging values are sent as Int values chosen by the caller, sent to listTrends.
        params["start"] = start
        params["count"] = count
        params["cursor"] = cursor
        return apiService.listTrends(params)
    }

    /**
     * 查询关注的动态列表
     * @param start
     * @param count
     * @param cursor
     */
    @JvmStatic
    fun getFindPage(start: Int, count: Int, cursor: Int): Observable<PageBean<FindEntity>> {
        val params: HashMap<String, Any> = defaultParams()
        // The same keys as getFindList, sent to listFollowTrends instead.
        params["start"] = start
        params["count"] = count
        params["cursor"] = cursor
        return apiService.listFollowTrends(params)
    }

    /**
     * 查询指定主播动态信息
     * @param start
     * @param name
     * @param cursor
     */
    @JvmStatic
    fun searchFind(start: Int, name: String, cursor: Int): Observable<PageBean<FindEntity>> {
        val params: HashMap<String, Any> = defaultParams()
        // A negative start is clamped to 0, so start -20 is sent as 0. count is fixed at 20
        // whatever the caller wants.
        params["start"] = if (start < 0) 0 else start
        params["count"] = 20
        params["name"] = name
        params["cursor"] = cursor
        return apiService.listPersonalTrends(params)
    }

    @JvmStatic
    fun getUserByName(name: String?, imuser: String?): Observable<UserInfoEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // Each identifier is added only when it is neither null nor empty. If both are missing,
        // only field=simple and the defaults are sent.
        if (!name.isNullOrEmpty()) {
            params["name"] = name
        }
        if (!imuser.isNullOrEmpty()) {
            params["imuser"] = imuser
        }
        // The three user lookups differ in this value ("simple", "base", "all") and in the
        // endpoint each calls.
        params["field"] = "simple"
        return apiService.getSimpleUserInfo(params)
    }

    @JvmStatic
    fun getUserBase(name: String?): Observable<UserInfoEntity> {
        val params: HashMap<String, Any> = defaultParams()
        params["name"] = name ?: ""
        // Unlike getUserByName, a null name is still sent, as "".
        params["field"] = "base"
        return apiService.loadUserInfo(params)
    }

    @JvmStatic
    fun getUserFullInfo(name: String?): Observable<UserInfoEntity> {
        val params: HashMap<String, Any> = defaultParams()
        params["name"] = name ?: ""
        params["field"] = "all"
        // Both extra field names travel as one comma-separated string.
        params["extendField"] = "percent,personal"
        return apiService.fetchUserInfo(params)
    }

    /**
     * Work runs on io and the result is delivered on the main thread. param allows null values,
     * which are removed before sending.
     */
    @JvmStatic
    fun register(param: Map<String, Any?>): Observable<LoginEntity> {
        // Registration starts from an empty map, not defaultParams(), so only the keys set here
        // and those in param are sent; keys without a value are left out.
        val params = HashMap<String, Any?>()
        // The trace id comes from the AppPreferences entry "key_new_devices_trace". A missing
        // entry is sent as "".
        params["traceId"] =
            AppPreferences.getInstance(YZBApplication.getInstance()).getString("key_new_devices_trace") ?: ""
        // If channelID is null, the entry survives until the filterValues step, which then removes
        // it.
        params["pushId"] = PushManager.getInstance(YZBApplication.getInstance()).channelID
        val clientIp = NetworkUtil.getIpAddress(YZBApplication.getInstance())
        // The client IP is added only when NetworkUtil returns a non-empty string.
        if (!clientIp.isNullOrEmpty()) {
            params["clientIp"] = clientIp
        }
        // param is copied last, so its entries replace traceId, pushId or clientIp when the keys
        // clash. For example, param["clientIp"] = null overwrites the detected IP, and the filter
        // below then removes the key, so no clientIp is sent.
        params.putAll(param)
        // filterValues returns a new Map without the null-valued entries, and that copy is what
        // register receives.
        return apiService.register(params.filterValues { it != null }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /*
    功能描述: 获取更新信息
    @param [versionCode]
    @return io.reactivex.Observable<com.qz.video.bean.UpdateInfoEntity>
    **/

    @JvmStatic
    fun checkUpdate(versionCode: String?): Observable<UpdateInfoEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // A null versionCode becomes "". The result is observed on the main thread after running
        // on io.
        params["versionCode"] = versionCode ?: ""
        return apiService.checkAppUpdate(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /*
    功能描述: 获取广告中间页信息
    @param [topicId]
    @return io.reactivex.Observable<java.util.List<com.talteren.network.response.AdEntity>>
    **/

    @JvmStatic
    fun getTopicList(topicId: Long): Observable<List<AdEntity>> {
        val params: HashMap<String, Any> = defaultParams()
        // The Long id is sent as its decimal string; for example, 123L becomes "123".
        params["topicId"] = topicId.toString()
        return apiService.listVideoAdvertisements(params)
    }


    /*
    功能描述:  关注操作
    @param [name]
    @return io.reactivex.Observable<com.qz.video.bean.DataEntity>
    **/

    @JvmStatic
    fun getSubscribeStatus(name: String?): Observable<DataEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // The key is "names" even though one name is passed. getUnsubscribeStatus and
        // followByNames use the same key.
        params["names"] = name ?: ""
        return apiService.subscribeUser(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /*
    功能描述:  取消关注
    @param [name]
    @return io.reactivex.Observable<com.qz.video.bean.DataEntity>
    **/

    @JvmStatic
    fun getUnsubscribeStatus(name: String?): Observable<DataEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // It mirrors getSubscribeStatus, including the "names" key and threading, but calls
        // unsubscribeUser.
        params["names"] = name ?: ""
        return apiService.unsubscribeUser(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /*
    功能描述:  关注多个用户(逗号分隔的名字)
    @param [name]
    @return io.reactivex.Observable<com.qz.video.bean.DataEntity>
    **/

    @JvmStatic
    fun followByNames(name: String?): Observable<DataEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // The whole string goes under "names" as given. No splitting or joining happens here.
        params["names"] = name ?: ""
        return apiService.multiFollow(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun addWatchRecord(name: String?, type: String?, id: Int): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // name and type become "" when null, and id is sent as an Int.
        params["name"] = name ?: ""
        params["type"] = type ?: ""
        params["id"] = id
        return apiService.addWatchCount(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun getLiveAuth(source: Int): Observable<LiveAuth> {
        val params: HashMap<String, Any> = defaultParams()
        // source is sent as an Int, and no schedulers are attached.
        params["source"] = source
        return apiService.checkLiveAuth(params)
    }

    /*
    功能描述: 获取 pk 对战列表
    @param [start]
    @return io.reactivex.Observable<com.qz.video.bean.pk.lorvedor.PkEntityArray>
    **/

    @JvmStatic
    fun getPkList(start: Int): Observable<PkEntityArray> {
        val params: HashMap<String, Any> = defaultParams()
        params["start"] = start
        // count is fixed at 20, and start is an Int here, unlike the string paging in
        // getVideoList.
        params["count"] = 20
        return apiService.listTopicPk(params)
    }

    /*
    功能描述:  获取单聊调用状态 （是否有主播正在呼叫我）
    @param []
    @return io.reactivex.Observable<com.qz.video.bean.solo2.SoloReverseCallEntity>
    **/

    @JvmStatic
    fun getSoloReverse(): Observable<SoloReverseCallEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // Adds no keys of its own; the reply is parsed as SoloReverseCallEntity.
        return apiService.requestAntiCall(params)
    }


    /*
    功能描述: 更新用户信息
    @param [map]
    @return io.reactivex.Observable<Object>
    **/

    @JvmStatic
    fun postUpdate(map: Map<String, String>): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // Caller entries override defaults with the same key before the map goes to editUserInfo.
        params.putAll(map)
        return apiService.editUserInfo(params)
    }

    /*
    功能描述: 查询直播中的关注列表
    @return io.reactivex.Observable<com.qz.video.bean.video.VideoEntityArray>
    **/

    @JvmStatic
    fun getVideoList(start: Int): Observable<VideoEntityArray> {
        val params: HashMap<String, Any> = defaultParams()
        // start.toString() + "" gives the same text as start.toString(); for example, start 40
        // becomes "40". count is the fixed string "20".
        params["start"] = start.toString() + ""
        params["count"] = "20"
        return apiService.listLiveFollowers(params)
    }

    /*
    功能描述: 查询非直播中的关注列表
    @return io.reactivex.Observable<com.qz.video.bean.video.VideoEntityArray>
    **/

    @JvmStatic
    fun getVideoFeed(start: Int): Observable<VideoEntityArray> {
        val params: HashMap<String, Any> = defaultParams()
        // The same string paging as getVideoList, sent to listNotLivingFollowers.
        params["start"] = start.toString() + ""
        params["count"] = "20"
        return apiService.listNotLivingFollowers(params)
    }

    @JvmStatic
    fun getUserVideos(name: String?, start: Int): Observable<UserVideoArrayEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // A null name becomes "". start goes as a string and count is fixed at "20".
        params["name"] = name ?: ""
        params["start"] = start.toString()
        params["count"] = "20"
        return apiService.listVideos(params)
    }

    /*
    功能描述:  查询初始化用户信息
    @return io.reactivex.Observable<java.lang.Object>
    **/

    @JvmStatic
    fun loadBaseDefault(): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // Adds no keys of its own and sends only the defaults to checkInitialUser.
        return apiService.checkInitialUser(params)
    }

    /*
    功能描述: 获取会话状况
    @return io.reactivex.Observable<java.lang.Object>
    **/

    @JvmStatic
    fun loadDefault(): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // Adds no keys of its own and sends only the defaults to checkSession.
        return apiService.checkSession(params)
    }

    @JvmStatic
    fun refreshUserStatus(): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // Adds no keys of its own and sends only the defaults to refreshUserStatus.
        return apiService.refreshUserStatus(params)
    }

    /*
    功能描述:  更改粉丝团名称
    @param [newName]
    @return io.reactivex.Observable<java.lang.Object>
    **/

    @JvmStatic
    fun renameItem(newName: String?): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // A null newName is sent as "", so the key is always present.
        params["newName"] = newName ?: ""
        return apiService.changeFansGroupName(params)
    }

    /**
     * 清空通话
     */

    @JvmStatic
    fun clearSoloCalls(): Observable<Any> {
        val parameters: HashMap<String, Any> = defaultParams()
        // Adds no keys of its own and sends only the defaults to removeAntiUser.
        return apiService.removeAntiUser(parameters)
    }

    /*
    功能描述:  查询单人聊天信息
    @param [mlId]
    @return io.reactivex.Observable<com.qz.video.bean.solo2.SoloInfoEntity>
    **/

    @JvmStatic
    fun getSoloInfo(mlId: String?): Observable<SoloInfoEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // A null mlId becomes "" before it goes to getSoloUserInfo.
        params["mlId"] = mlId ?: ""
        return apiService.getSoloUserInfo(params)
    }

    /*
    功能描述: 获取单人聊天室列表
    @param [start, count, type]
    @return io.reactivex.Observable<com.qz.video.bean.solo2.SoloArrayEntity>
    **/

    @JvmStatic
    fun getSoloList(start: Int, count: Int, type: String): Observable<SoloArrayEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // All three arguments are non-null, so every key is always sent, with type exactly as
        // given.
        params["start"] = start
        params["count"] = count
        params["type"] = type
        return apiService.listSolos(params)
    }

    /*
    功能描述:  拨打单人聊天主播的电话
    @param [price, vid]
    @return io.reactivex.Observable<com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity>
    **/

    @JvmStatic
    fun callAnchor(price: Int, vid: String): Observable<AnchorCallEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // price is sent as an Int and vid as a non-null string.
        params["price"] = price
        params["vid"] = vid
        return apiService.startAnchorCall(params)
    }

    /**
     * 取消连麦
     */


    @JvmStatic
    fun getVideoInfo(vid: String?): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // vid (null becomes "") is sent to cancelAnchorCall, and the untyped reply is returned.
        params["vid"] = vid ?: ""
        return apiService.cancelAnchorCall(params)
    }

    /*
    功能描述: 查询用户拨打的主播电话
    @param [mlId]
    @return io.reactivex.Observable<com.lorvedor.module.livestudio.bean.solo.UserCallEntity>
    **/

    @JvmStatic
    fun getUserCall(mlId: String?): Observable<UserCallEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // A null mlId becomes "", and the request goes to callUser.
        params["mlId"] = mlId ?: ""
        return apiService.callUser(params)
    }

    /**
     * 更新主播音影设置
     */


    @JvmStatic
    fun setVideoPermission(vid: String?, permission: Int, price: String?): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        params["vid"] = vid ?: ""
        params["price"] = price ?: ""
        // permission is turned into a string, while price stays the caller's string, or "" when
        // null.
        params["permission"] = permission.toString()
        return apiService.checkVideoPermission(params)
    }

    /**
     * 回复主播连麦申请
     */


    @JvmStatic
    fun replyAcceptSolo(userName: String?, accept: Boolean): Observable<AnchorAcceptSoloEntity> {
        val params: HashMap<String, Any> = defaultParams()
        params["userName"] = userName ?: ""
        // accept is put as a Boolean object, not converted to "1"/"0".
        params["accept"] = accept
        return apiService.acceptAnchorCall(params)
    }

    /*
    功能描述: 加入粉丝团
    @param [anchorName, type, vid]
    @return io.reactivex.Observable<com.qz.video.bean.pay.BuyFanResultEntity>
    **/
    @JvmStatic
    fun buyFan(anchorName: String?, type: Int, vid: String?): Observable<BuyFanResultEntity> {
        val params: HashMap<String, Any> = defaultParams()
        params["anchorName"] = anchorName ?: ""
        // type is sent as a string; for example, 2 becomes "2".
        params["type"] = type.toString() + ""
        // Only null is excluded, so an empty vid is still sent as vid="". Compare getOssConfig,
        // which also drops empty values.
        if (vid != null) {
            params["vid"] = vid
        }
        return apiService.joinFansGroup(params)
    }

    /*
    功能描述:  获取粉丝团选项
    @param [anchorName]
    @return io.reactivex.Observable<com.qz.video.bean.FansOptionsEntity>
    **/

    @JvmStatic
    fun getFansOptions(anchorName: String?): Observable<FansOptionsEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // A null anchorName is sent as "".
        params["anchorName"] = anchorName ?: ""
        return apiService.getFansGroupOptions(params)
    }

    /*
    功能描述: 获取粉丝团成员
    @param [start, anchorName]
    @return io.reactivex.Observable<com.qz.video.bean.FansMemberEntity>
    **/

    @JvmStatic
    fun getFansMembers(start: Int, anchorName: String?): Observable<FansMemberEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // Paging uses strings, with count fixed at "20". anchorName defaults to "".
        params["start"] = start.toString() + ""
        params["count"] = "20"
        params["anchorName"] = anchorName ?: ""
        return apiService.listFansGroupMembers(params)
    }

    /*
     * 功能描述: 获取我加入的群信息
     * @param start
     * @return io.reactivex.Observable<com.qz.video.bean.MemberListEntity>
     **/

    @JvmStatic
    fun getMemberList(start: Int): Observable<MemberListEntity> {
        val params: HashMap<String, Any> = defaultParams()
        // The same fixed string paging, with no name key.
        params["start"] = start.toString() + ""
        params["count"] = "20"
        return apiService.listMyFansGroups(params)
    }

    /**
     * 获取守护等级描述
     */


    @JvmStatic
    fun getGuardLevels(): Observable<GuardianlevelDesc> {
        val params: HashMap<String, Any> = defaultParams()
        // Adds no keys of its own; the reply type is the same as getGuardOptionList.
        return apiService.getFansGroupDescription(params)
    }

    /*
     * 功能描述: 查询粉丝排行
     * @param start
     * @param rank
     * @return io.reactivex.Observable<com.qz.video.bean.FansRankEntityArray>
     **/

    @JvmStatic
    fun getFansRank(start: Int, rank: Int): Observable<FansRankEntityArray> {
        val params: HashMap<String, Any> = defaultParams()
        params["start"] = start.toString() + ""
        // start, rank and count are all sent as strings.
        params["rank"] = rank.toString() + ""
        params["count"] = "20"
        return apiService.listFansGroupRank(params)
    }

    /*
    功能描述: 删除已查看的订单系统消息
    @param [msgId, isAll]
    @return io.reactivex.Observable<java.lang.Object>
    **/

    @JvmStatic
    fun markMessagesRead(isAll: Boolean, msgId: Int): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // Both keys are always sent, so msgId is included even when isAll is true. isAll goes as a
        // Boolean.
        params["isAll"] = isAll
        params["msgId"] = msgId
        return apiService.deleteTrendMessage(params)
    }

    /*
    功能描述: 查询单聊详情
    @param [soloId, anchorName]
    @return io.reactivex.Observable<com.talteren.network.bean.SoloEntity>
    **/

    @JvmStatic
    fun getSoloDetail(soloId: String, anchorName: String): Observable<SoloEntity> {
        val parameters: HashMap<String, Any> = defaultParams()
        // soloId is sent under the key "mlId".
        parameters["mlId"] = soloId
        parameters["anchorName"] = anchorName
        return apiService.getSoloInfo(parameters)
    }

    /*
    功能描述: 主播任务奖励
    @return io.reactivex.Observable<com.qz.video.bean.AnchorAwardEntity>
    **/

    @JvmStatic
    fun getAnchorAward(type: Int): Observable<AnchorAwardEntity> {
        val parameters: HashMap<String, Any> = defaultParams()
        // type is sent as an Int to receiveAnchorTaskAward.
        parameters["type"] = type
        return apiService.receiveAnchorTaskAward(parameters)
    }

    /*
    功能描述:  结束单人聊天主播通话session
    @return io.reactivex.Observable<java.lang.Object>
    **/

    @JvmStatic
    fun deleteSolo(mlId: String?): Observable<Any> {
        val parameters: HashMap<String, Any> = defaultParams()
        // A null mlId becomes "".
        parameters["mlId"] = mlId ?: ""
        return apiService.deleteSolo(parameters)
    }

    /*
    功能描述: 获取主播任务
    @return io.reactivex.Observable<com.qz.video.bean.AnchorTaskEntity>
    **/

    @JvmStatic
    fun getAnchorTask(): Observable<AnchorTaskEntity> {
        val parameters: HashMap<String, Any> = defaultParams()
        // Adds no keys of its own and sends only the defaults to listNewAnchorTasks.
        return apiService.listNewAnchorTasks(parameters)
    }

    /*
    功能描述:  获取短视频列表
    @param [type, start, count]
    @return io.reactivex.Observable<com.qz.video.bean.PageBean<com.talteren.network.bean.ShortVideoListBean>>
    **/

    @JvmStatic
    fun getShortVideos(
        type: String,
        start: Int,
        count: Int
    ): Observable<PageBean<ShortVideoListBean>> {
        val params: HashMap<String, Any> = defaultParams()
        // All three values are caller-chosen and sent unchanged, with start and count as Int
        // values.
        params["type"] = type
        params["start"] = start
        params["count"] = count
        return apiService.listClips(params)
    }

    /*
    功能描述: 获取主播短视频列表
    @param [anchorName, start, count]
    @return io.reactivex.Observable<com.qz.video.bean.PageBean<com.talteren.network.bean.ShortVideoListBean>>
    **/

    @JvmStatic
    fun getAnchorShortVideos(
        anchorName: String,
        start: Int,
        count: Int
    ): Observable<PageBean<ShortVideoListBean>> {
        val params: HashMap<String, Any> = defaultParams()
        // The same paging as getShortVideos, but keyed by anchorName and sent to listUserClips.
        params["anchorName"] = anchorName
        params["start"] = start
        params["count"] = count
        return apiService.listUserClips(params)
    }

    /*
    功能描述:  通过视频 id 查询短视频详情
    @param [clipsId]
    @return io.reactivex.Observable<com.talteren.network.bean.ShortVideoDetails>
    **/

    @JvmStatic
    fun getShortVideoDetail(clipsId: String): Observable<ShortVideoDetails> {
        val parameters: HashMap<String, Any> = defaultParams()
        // clipsId is sent to watchClip, and the reply is read as ShortVideoDetails.
        parameters["clipsId"] = clipsId
        return apiService.watchClip(parameters)
    }

    /*
     * 功能描述: 添加短视频评论
     * @param clipsId
     * @param content
     */

    @JvmStatic
    fun postClipComment(clipsId: String, content: String): Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // Both values are non-null and sent as given to commentOnClip.
        params["clipsId"] = clipsId
        params["content"] = content
        return apiService.commentOnClip(params)
    }

    /*
    功能描述:  短视频点赞
    @param [clipsId]
    @return io.reactivex.Observable<com.qz.video.bean.LikeShortVideoResponse>
    **/

    @JvmStatic
    fun getLikeStatus(clipsId: String): Observable<LikeShortVideoResponse> {
        val parameters: HashMap<String, Any> = defaultParams()
        // clipsId is sent to likeClip, and the reply is read as LikeShortVideoResponse.
        parameters["clipsId"] = clipsId
        return apiService.likeClip(parameters)
    }

    /**
     * 点赞评论
     */


    @JvmStatic
    fun likeComment(commentId: Int): Observable<LikeShortVideoResponse> {
        val params: HashMap<String, Any> = defaultParams()
        // commentId is an Int here, while the comment-list functions below take it as a String.
        params["commentId"] = commentId
        return apiService.likeClipComment(params)
    }

    /*
    功能描述:  回复评论
    @param [clipsId, content, commentId]
    @return io.reactivex.Observable<java.lang.Object>
    **/

    @JvmStatic
    fun replyComment(
        clipsId: String,
        content: String,
        commentId: Int
    ): io.reactivex.Observable<Any> {
        val params: HashMap<String, Any> = defaultParams()
        // All three keys are always sent to replyToClipComment.
        params["commentId"] = commentId
        params["clipsId"] = clipsId
        params["content"] = content
        return apiService.replyToClipComment(params)
    }

    /*
    功能描述:  查询视频详情
    @param [clipsId]
    @return io.reactivex.Observable<java.lang.Object>
    **/

    @JvmStatic
    fun getClipDetails(clipsId: String): Observable<Any> {
        val parameters: HashMap<String, Any> = defaultParams()
        // clipsId is sent to payForClip, and the untyped reply is returned.
        parameters["clipsId"] = clipsId
        return apiService.payForClip(parameters)
    }

    /*
    功能描述:  查询短视频评论
    @param [clipsId, start, count, commentId]
    @return io.reactivex.Observable<com.qz.video.bean.PageBean<com.qz.video.bean.VideoCommentParentBean>>
    **/

    @JvmStatic
    fun getClipComments(
        clipsId: String?,
        start: Int,
        count: Int,
        commentId: String
    ): Observable<PageBean<VideoCommentParentBean>> {
        val params: HashMap<String, Any> = defaultParams()
        // clipsId is left out when null, while commentId, start and count are always sent.
        if (clipsId != null) {
            params["clipsId"] = clipsId
        }
        params["commentId"] = commentId
        params["start"] = start
        params["count"] = count
        return apiService.listClipComments(params)
    }

    @JvmStatic
    fun getClipCommentReplies(
        start: Int,
        count: Int,
        commentId: String
    ): Observable<PageBean<VideoCommentChildBean>> {
        val params: HashMap<String, Any> = defaultParams()
        // There is no clipsId key; replies are selected by commentId alone.
        params["commentId"] = commentId
        params["start"] = start
        params["count"] = count
        return apiService.listClipChildComments(params)
    }

    /*
    功能描述:  删除短视频
    @param [clipsId]
    @return io.reactivex.Observable<java.lang.Object>
    **/

    @JvmStatic
    fun deleteClip(clipsId: String): Observable<Any> {
        val parameters: HashMap<String, Any> = defaultParams()
        // clipsId is sent to deleteClip.
        parameters["clipsId"] = clipsId
        return apiService.deleteClip(parameters)
    }

    /*
    功能描述:  查询短视频状态
    @param [clipsId]
    @return io.reactivex.Observable<java.lang.Object>
    **/

    @JvmStatic
    fun getClipStatus(clipsId: String): Observable<Any> {
        val parameters: HashMap<String, Any> = defaultParams()
        // clipsId is sent to notifyClipShare, and the untyped reply is returned.
        parameters["clipsId"] = clipsId
        return apiService.notifyClipShare(parameters)
    }

    /*
    功能描述: 发布视频数据
    @param [bean]
    @return io.reactivex.Observable<java.lang.Object>
    **/

    @JvmStatic
    fun publishVideo(bean: VideoPushBean): Observable<Any> {
        val parameters: HashMap<String, Any> = defaultParams()
        // Fields are copied one by one from bean into the map, so a field not listed here is not
        // sent.
        parameters["duration"] = bean.duration
        parameters["thumb"] = bean.thumb
        parameters["playUrl"] = bean.playUrl
        parameters["price"] = bean.price
        // Latitude and longitude are always sent as 0 and are never read from bean, while
        // bean.location is still sent.
        parameters["gpsLatitude"] = 0
        parameters["gpsLongitude"] = 0
        parameters["location"] = bean.location
        parameters["freeTime"] = bean.freeTime
        parameters["desc"] = bean.desc
        return apiService.createClip(parameters)
    }


    /*
        功能描述: 获取礼物列表
        @param [option]
        @return io.reactivex.Observable<com.talteren.network.bean.GiftAllBean>
            */

    @JvmStatic
    fun getGiftList(option: String): io.reactivex.Observable<GiftAllBean> {
        val params: HashMap<String, Any> = defaultParams()
        // option is sent as given to getInitResources, and the reply is read as GiftAllBean.
        params["option"] = option
        return apiService.getInitResources(params)
    }

    @JvmStatic
    fun getBaseInfo(): io.reactivex.Observable<BaseInfoEntity> {
        // Adds no keys of its own and sends only the defaults to getInitInfo.
        val params: HashMap<String, Any> = defaultParams()
        return apiService.getInitInfo(params)
    }

    @JvmStatic
    fun getStatusFlags(): io.reactivex.Observable<Map<String, Boolean>> {
        // The reply is parsed as a map from String to Boolean, which is passed back unchanged.
        val params: HashMap<String, Any> = defaultParams()
        return apiService.checkCreatePermission(params)
    }

    @JvmStatic
    fun getOnlinePks(): Observable<List<OnlinePK>> {
        // Adds no keys of its own and sends only the defaults to listLivePk.
        val params: HashMap<String, Any> = defaultParams()
        return apiService.listLivePk(params)
    }

}

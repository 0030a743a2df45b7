/*
 * Each function here builds a parameter map from createParams(), adds its own keys, and passes the
 * map to one AppgwOldApi call. It returns that call's Observable with the request scheduled on the
 * RxJava IO scheduler and results delivered on the Android main thread. Nullable inputs are turned
 * into an empty string, a default, or an omitted key, depending on the function. The object keeps
 * no state between calls, and the functions can be called in any order.
 */
package app.chat.service

import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.EvNetworkApi
import com.talteren.network.bean.UserEntityArray
import com.talteren.network.repository.BaseRepository
import com.talteren.network.response.ImTokenInfoEntity
import com.qz.video.bean.CooperationEntityArray
import com.qz.video.bean.MultiContentEntityArray
import com.qz.video.bean.TopicEntityArray
import com.qz.video.bean.VideosArrayEntity
import com.qz.video.bean.gift.PackageToolArrayEntity
import com.qz.video.bean.live_new.SoloQuestionArrayEntity
import com.qz.video.bean.pay.OtherPayEntity
import com.qz.video.bean.pay.PaypalOrderResult
import com.qz.video.bean.socket.ServerInfoEntity
import com.talteren.network.bean.OneToOneArrayEntity
import com.qz.video.bean.user.InviteCodeEntity
import com.qz.video.bean.video.VideoEntityArray
import com.qz.video.chat_new.`object`.entity.TransferAccountResult
import app.network.api.AppgwOldApi
import io.reactivex.Observable

/**
 * appgw 旧 API 的请求封装。
 *
 * 每个方法组装请求参数、调用 AppgwOldApi，并在后台线程发起请求、主线程回调结果。
 */
object AppgwRepository : BaseRepository() {

    /**
     * The custom getter runs on every access, so each request calls create on mainService again;
     * no service instance is cached here.
     */
    private val appgwService: AppgwOldApi
        get() = EvNetworkApi.mainService.create(AppgwOldApi::class.java)

    /** 邀请码校验。 */
    @JvmStatic
    fun checkInviteCode(code: String?): Observable<BaseResponse<InviteCodeEntity>> {
        // createParams() provides the base map, and each function adds only its own keys on top of
        // it.
        val params = createParams()
        // Null and empty both become "", so the "code" key is always present.
        params["code"] = code?.takeIf { it.isNotEmpty() } ?: ""
        // The Observable comes back unsubscribed; the IO and main-thread scheduling below only
        // takes effect once the caller subscribes.
        return appgwService.checkcode(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 合作列表。 */
    @JvmStatic
    fun getCooperations(start: Int, count: Int): Observable<BaseResponse<CooperationEntityArray>> {
        val params = createParams()
        // Paging values are sent as decimal strings without range checks, e.g. start=20, count=10
        // becomes "20" and "10"; negative values pass through unchanged.
        params["start"] = "$start"
        params["count"] = "$count"
        return appgwService.cooperations(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 某个合作下的内容列表。 */
    @JvmStatic
    fun getMultiContentByCooperation(vid: String?, start: Int, count: Int): Observable<BaseResponse<MultiContentEntityArray>> {
        val params = createParams()
        params["start"] = "$start"
        params["count"] = "$count"
        // The vid argument is sent under the key "coid"; null or empty becomes "".
        params["coid"] = vid?.takeIf { it.isNotEmpty() } ?: ""
        return appgwService.cooperationContent(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 朋友圈。 */
    @JvmStatic
    fun getFriendCircle(start: Int, count: Int, lastFid: String?): Observable<BaseResponse<MultiContentEntityArray>> {
        val params = createParams()
        params["start"] = "$start"
        params["count"] = "$count"
        // lastFid is sent under the key "type" and only when it is non-null; an empty string is
        // still sent as is.
        lastFid?.let { params["type"] = it }
        return appgwService.friendCircle(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 好友 1v1 列表。 */
    @JvmStatic
    fun getFriendSolo(start: Int, count: Int): Observable<BaseResponse<OneToOneArrayEntity>> {
        val params = createParams()
        params["start"] = "$start"
        params["count"] = "$count"
        // Only the paging keys are added before the call.
        return appgwService.friendSolo(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** Lotus 支付下单。 */
    @JvmStatic
    fun getLotusPayOrder(productId: String?): Observable<BaseResponse<PaypalOrderResult>> {
        val params = createParams()
        // A null or empty productId both become "", so the order request always carries the key.
        params["productId"] = productId?.takeIf { it.isNotEmpty() } ?: ""
        return appgwService.getLotusPayOrder(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 旧版话题视频；type 命中 7/18/15/16 走 topicVideosByType，其它走通用 topicVideos。 */
    @JvmStatic
    fun getTopicVideosLegacy(
        topicId: String,
        live: Boolean,
        start: Int,
        count: Int,
        type: Int
    ): Observable<BaseResponse<VideoEntityArray>> {
        val params = createParams()
        params["topicid"] = topicId
        params["start"] = "$start"
        params["count"] = "$count"
        // The Boolean is encoded as "1" or "0".
        params["live"] = if (live) "1" else "0"
        // type is not put into params; it only chooses the endpoint, e.g. type=15 goes to
        // topicVideosByType and type=3 goes to topicVideos.
        val apiSource = when (type) {
            7, 18, 15, 16 -> appgwService.topicVideosByType(params)
            else -> appgwService.topicVideos(params)
        }
        return apiSource.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 话题视频；type 命中 7/18/15/16 走 topicVideosByType，其它走通用 topicVideos。 */
    @JvmStatic
    fun getTopicVideos(
        topicId: String,
        live: Boolean,
        start: Int,
        count: Int,
        type: Int
    ): Observable<BaseResponse<VideoEntityArray>> {
        // Builds the same map and makes the same endpoint choice as getTopicVideosLegacy.
        val params = createParams()
        params["topicid"] = topicId
        params["start"] = "$start"
        params["count"] = "$count"
        params["live"] = if (live) "1" else "0"
        // Only 7, 18, 15 and 16 use topicVideosByType; every other value, including 0 and
        // negatives, uses topicVideos.
        val apiSource = when (type) {
            7, 18, 15, 16 -> appgwService.topicVideosByType(params)
            else -> appgwService.topicVideos(params)
        }
        return apiSource.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 刷新 IM token。 */
    @JvmStatic
    fun refreshImToken(): Observable<BaseResponse<ImTokenInfoEntity>> {
        // No keys are added, so the request carries only what createParams() supplies.
        val params = createParams()
        return appgwService.refreshImToken(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 旧版 reward 接口。 */
    @JvmStatic
    fun getReward(): Observable<BaseResponse<String>> {
        // The response body is typed as a plain String inside BaseResponse.
        val params = createParams()
        return appgwService.reward(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 提交主播提问。 */
    @JvmStatic
    fun submitSoloQuestion(
        questionId: String?,
        anchorId: String?,
        vid: String?
    ): Observable<BaseResponse<String>> {
        val params = createParams()
        // Each of the three values becomes "" only when null; an empty string is sent unchanged.
        params["questionid"] = questionId ?: ""
        // anchorId is sent under the key "anchorname".
        params["anchorname"] = anchorId ?: ""
        params["vid"] = vid ?: ""
        return appgwService.submitSoloQuestion(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 拉 solo 问题列表。 */
    @JvmStatic
    fun getSoloQuestions(): Observable<BaseResponse<SoloQuestionArrayEntity>> {
        // No extra keys are added; the list depends only on the base parameters.
        val params = createParams()
        return appgwService.getSoloQuestions(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 第三方支付渠道列表。 */
    @JvmStatic
    fun getThirdPartyPayList(): Observable<BaseResponse<List<OtherPayEntity>>> {
        val params = createParams()
        // The response is a List of OtherPayEntity rather than a wrapper array type.
        return appgwService.thirdPartyPayList(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 话题高亮列表。 */
    @JvmStatic
    fun getTopicHighlights(start: Int, count: Int): Observable<BaseResponse<TopicEntityArray>> {
        val params = createParams()
        // Same paging encoding as the other list calls.
        params["start"] = "$start"
        params["count"] = "$count"
        return appgwService.topicHighlights(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 某个高亮话题下的视频列表。 */
    @JvmStatic
    fun getTopicHighVideos(
        topicHighId: String?,
        start: Int,
        count: Int
    ): Observable<BaseResponse<VideoEntityArray>> {
        val params = createParams()
        // A null id becomes "", so the key is always sent.
        params["topic_high_id"] = topicHighId ?: ""
        params["start"] = "$start"
        params["count"] = "$count"
        return appgwService.topicHighVideos(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 附近视频流。 */
    @JvmStatic
    fun getNearbyVideos(
        live: Int,
        lng: Double,
        lat: Double,
        distance: Int,
        count: Int
    ): Observable<BaseResponse<VideosArrayEntity>> {
        val params = createParams()
        // Int and Double values go through toString(), e.g. lng=121.5 becomes "121.5".
        params["live"] = live.toString()
        params["gps_longitude"] = lng.toString()
        params["gps_latitude"] = lat.toString()
        // distance is sent under the key "mindistance".
        params["mindistance"] = distance.toString()
        params["count"] = count
        return appgwService.videoNearby(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 包裹礼物列表；fid 为空时不传。 */
    fun getPackageGifts(
        start: Int,
        count: Int,
        isAnchor: String,
        fid: String?
    ): Observable<BaseResponse<PackageToolArrayEntity>> {
        // This function has no @JvmStatic, so Java callers reach it through
        // AppgwRepository.INSTANCE.
        val params = createParams()
        // The session id is added explicitly from UserSession, and becomes "" when it is null.
        params["sessionid"] = UserSession.getSessionId() ?: ""
        params["start"] = start.toString()
        params["count"] = count.toString()
        // isAnchor is non-null and is passed through unchanged.
        params["is_anchor"] = isAnchor
        // Unlike most functions here, a null or empty fid leaves the key out entirely instead of
        // sending ""; the smart cast makes fid a String on the next line.
        if (!fid.isNullOrEmpty()) {
            params["fid"] = fid
        }
        // The returned stream uses the same IO and main-thread scheduling as the other functions.
        return appgwService.packageGifts(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 向 IM 用户转账。 */
    @JvmStatic
    fun transferToImUser(
        toName: String?,
        toImUser: String?,
        ecoin: String?
    ): Observable<BaseResponse<TransferAccountResult.RetInfo>> {
        val params = createParams()
        params["to_name"] = toName ?: ""
        // Null names become "", while a null amount below defaults to "0"; an empty ecoin is still
        // sent as "".
        params["to_imuser"] = toImUser ?: ""
        params["ecoin"] = ecoin ?: "0"
        // The result type is TransferAccountResult.RetInfo, not the enclosing result class.
        return appgwService.imServerTransfer(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 邀请的用户列表。 */
    @JvmStatic
    fun getInviteUsers(): Observable<BaseResponse<UserEntityArray>> {
        // No keys beyond the base map are added.
        val params = createParams()
        return appgwService.inviteUsers(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 获取直播间聊天服务器信息。 */
    @JvmStatic
    fun getChatSchedule(vid: String?): Observable<BaseResponse<ServerInfoEntity>> {
        val params = createParams()
        // Null and empty vid both become "", so the chat server lookup always carries the key.
        params["vid"] = vid?.takeIf { it.isNotEmpty() } ?: ""
        return appgwService.getChatSchedule(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

}

package app.chat.service

import com.lorvedor.sdk.network.session.SessionManager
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
import com.qz.video.bean.solo.OneToOneArrayEntity
import com.qz.video.bean.user.InviteCodeEntity
import com.qz.video.bean.video.VideoEntityArray
import com.qz.video.chat_new.`object`.entity.TransferAccountResult
import app.network.api.AppgwOldApi
import io.reactivex.m

/**
 * appgw 旧 API 的请求封装。
 *
 * 每个方法组装请求参数、调用 AppgwOldApi，并在后台线程发起请求、主线程回调结果。
 */
object AppgwRepository : BaseRepository() {

    /**
     * A getter with no backing field, so this expression runs again on every access and each
     * request fetches its service fresh; nothing is cached in this object.
     */
    private val appgwService: AppgwOldApi
        get() = EvNetworkApi.getAppgwRetrofit().b(AppgwOldApi::class.java)

    /** 邀请码校验。 */
    @JvmStatic
    fun checkInviteCode(code: String?): m<BaseResponse<InviteCodeEntity>> {
        val params = createParams()
        // Null and empty both end up as "", so the "code" key is always sent.
        params["code"] = code?.takeIf { it.isNotEmpty() } ?: ""
        return appgwService.checkcode(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

    /** 合作列表。 */
    @JvmStatic
    fun getCooperations(start: Int, count: Int): m<BaseResponse<CooperationEntityArray>> {
        val params = createParams()
        // Paging values are sent as decimal strings with no range check, e.g. start = 20, count =
        // 10 sends "20" and "10"; negatives pass through.
        params["start"] = "$start"
        params["count"] = "$count"
        return appgwService.cooperations(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

    /** 某个合作下的内容列表。 */
    @JvmStatic
    fun getMultiContentByCooperation(vid: String?, start: Int, count: Int): m<BaseResponse<MultiContentEntityArray>> {
        val params = createParams()
        params["start"] = "$start"
        params["count"] = "$count"
        // The vid argument is sent under the key "coid"; null and empty both become "".
        params["coid"] = vid?.takeIf { it.isNotEmpty() } ?: ""
        return appgwService.cooperationContent(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

    /** 朋友圈。 */
    @JvmStatic
    fun getFriendCircle(start: Int, count: Int, lastFid: String?): m<BaseResponse<MultiContentEntityArray>> {
        val params = createParams()
        params["start"] = "$start"
        params["count"] = "$count"
        // lastFid goes under the key "type" and is added only when non-null; an empty string is
        // still sent.
        lastFid?.let { params["type"] = it }
        return appgwService.friendCircle(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

    /** 好友 1v1 列表。 */
    @JvmStatic
    fun getFriendSolo(start: Int, count: Int): m<BaseResponse<OneToOneArrayEntity>> {
        val params = createParams()
        params["start"] = "$start"
        params["count"] = "$count"
        return appgwService.friendSolo(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

    /** Lotus 支付下单。 */
    @JvmStatic
    fun getLotusPayOrder(productId: String?): m<BaseResponse<PaypalOrderResult>> {
        val params = createParams()
        params["productId"] = productId?.takeIf { it.isNotEmpty() } ?: ""
        return appgwService.getLotusPayOrder(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

    /** 旧版话题视频；type 命中 7/18/15/16 走 topicVideosByType，其它走通用 topicVideos。 */
    @JvmStatic
    fun getTopicVideosLegacy(
        topicId: String,
        live: Boolean,
        start: Int,
        count: Int,
        type: Int
    ): m<BaseResponse<VideoEntityArray>> {
        val params = createParams()
        params["topicid"] = topicId
        params["start"] = "$start"
        params["count"] = "$count"
        // The Boolean is encoded as "1" or "0", e.g. live = true sends live=1.
        params["live"] = if (live) "1" else "0"
        // Types 7, 18, 15 and 16 hit topicVideosByType and every other value hits topicVideos;
        // both get the same params, so the type value itself is never sent.
        val apiSource = when (type) {
            7, 18, 15, 16 -> appgwService.topicVideosByType(params)
            else -> appgwService.topicVideos(params)
        }
        return apiSource.S(io.reactivex.e0.a.c()).I(io.reactivex.y.b.a.a())
    }

    /** 话题视频；type 命中 7/18/15/16 走 topicVideosByType，其它走通用 topicVideos。 */
    @JvmStatic
    fun getTopicVideos(
        topicId: String,
        live: Boolean,
        start: Int,
        count: Int,
        type: Int
    ): m<BaseResponse<VideoEntityArray>> {
        val params = createParams()
        params["topicid"] = topicId
        params["start"] = "$start"
        params["count"] = "$count"
        params["live"] = if (live) "1" else "0"
        // Same routing as the legacy variant: 7, 18, 15 and 16 go to topicVideosByType with
        // identical params.
        val apiSource = when (type) {
            7, 18, 15, 16 -> appgwService.topicVideosByType(params)
            else -> appgwService.topicVideos(params)
        }
        return apiSource.S(io.reactivex.e0.a.c()).I(io.reactivex.y.b.a.a())
    }

    /** 刷新 IM token。 */
    @JvmStatic
    fun refreshImToken(): m<BaseResponse<ImTokenInfoEntity>> {
        // Only the shared base params from createParams are sent.
        val params = createParams()
        return appgwService.refreshImToken(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

    /** 旧版 reward 接口。 */
    @JvmStatic
    fun getReward(): m<BaseResponse<String>> {
        val params = createParams()
        return appgwService.reward(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

    /** 提交主播提问。 */
    @JvmStatic
    fun submitSoloQuestion(
        questionId: String?,
        anchorId: String?,
        vid: String?
    ): m<BaseResponse<String>> {
        val params = createParams()
        params["questionid"] = questionId ?: ""
        // anchorId is sent under the key "anchorname"; null becomes "".
        params["anchorname"] = anchorId ?: ""
        params["vid"] = vid ?: ""
        return appgwService.submitSoloQuestion(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

    /** 拉 solo 问题列表。 */
    @JvmStatic
    fun getSoloQuestions(): m<BaseResponse<SoloQuestionArrayEntity>> {
        val params = createParams()
        return appgwService.getSoloQuestions(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

    /** 第三方支付渠道列表。 */
    @JvmStatic
    fun getThirdPartyPayList(): m<BaseResponse<List<OtherPayEntity>>> {
        val params = createParams()
        return appgwService.thirdPartyPayList(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

    /** 话题高亮列表。 */
    @JvmStatic
    fun getTopicHighlights(start: Int, count: Int): m<BaseResponse<TopicEntityArray>> {
        val params = createParams()
        params["start"] = "$start"
        params["count"] = "$count"
        return appgwService.topicHighlights(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

    /** 某个高亮话题下的视频列表。 */
    @JvmStatic
    fun getTopicHighVideos(
        topicHighId: String?,
        start: Int,
        count: Int
    ): m<BaseResponse<VideoEntityArray>> {
        val params = createParams()
        params["topic_high_id"] = topicHighId ?: ""
        params["start"] = "$start"
        params["count"] = "$count"
        return appgwService.topicHighVideos(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

    /** 附近视频流。 */
    @JvmStatic
    fun getNearbyVideos(
        live: Int,
        lng: Double,
        lat: Double,
        distance: Int,
        count: Int
    ): m<BaseResponse<VideosArrayEntity>> {
        val params = createParams()
        // Here live is an Int and is sent as its decimal text, e.g. 1 becomes "1", with no mapping
        // to "1"/"0".
        params["live"] = live.toString()
        // Double.toString switches to exponent form for magnitudes below 0.001, so a longitude of
        // 0.0001 is sent as "1.0E-4", not "0.0001".
        params["gps_longitude"] = lng.toString()
        params["gps_latitude"] = lat.toString()
        params["mindistance"] = distance.toString()
        // Unlike the other values here, count is put in as an Int, not converted to a String
        // first.
        params["count"] = count
        return appgwService.videoNearby(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

    /** 包裹礼物列表；fid 为空时不传。 */
    fun getPackageGifts(
        start: Int,
        count: Int,
        isAnchor: String,
        fid: String?
    ): m<BaseResponse<PackageToolArrayEntity>> {
        val params = createParams()
        // A null session id is sent as an empty string, so the key is always present.
        params["sessionid"] = SessionManager.Session.getSessionId() ?: ""
        params["start"] = start.toString()
        params["count"] = count.toString()
        params["is_anchor"] = isAnchor
        // Both null and empty leave the key out entirely, unlike the other optional fields here,
        // which are sent as "". The check also smart-casts fid to a non-null String for the next
        // line.
        if (!fid.isNullOrEmpty()) {
            params["fid"] = fid
        }
        return appgwService.packageGifts(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

    /** 向 IM 用户转账。 */
    @JvmStatic
    fun transferToImUser(
        toName: String?,
        toImUser: String?,
        ecoin: String?
    ): m<BaseResponse<TransferAccountResult.RetInfo>> {
        val params = createParams()
        params["to_name"] = toName ?: ""
        params["to_imuser"] = toImUser ?: ""
        // Only null falls back to "0"; an empty or non-numeric string is passed through unchanged.
        params["ecoin"] = ecoin ?: "0"
        return appgwService.imServerTransfer(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

    /** 邀请的用户列表。 */
    @JvmStatic
    fun getInviteUsers(): m<BaseResponse<UserEntityArray>> {
        val params = createParams()
        return appgwService.inviteUsers(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

    /** 获取直播间聊天服务器信息。 */
    @JvmStatic
    fun getChatSchedule(vid: String?): m<BaseResponse<ServerInfoEntity>> {
        val params = createParams()
        // Null and empty both become "", so "vid" is always present in the request.
        params["vid"] = vid?.takeIf { it.isNotEmpty() } ?: ""
        return appgwService.getChatSchedule(params)
            .S(io.reactivex.e0.a.c())
            .I(io.reactivex.y.b.a.a())
    }

}

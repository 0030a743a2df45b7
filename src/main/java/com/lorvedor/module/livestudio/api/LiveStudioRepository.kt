/*
 * Builds form parameters for live-room calls (gifts, purchases, payment, spikes, fans groups,
 * guardians, room managers, tasks and tools), hands each map to a LiveStudioApi method, and
 * returns that method's Observable without subscribing to it. Each method that builds its own
 * request starts from a fresh map and puts the current session id under sessionid first. The two
 * pass-through methods send the caller's map as it is. Two private getters build the service from
 * EVBaseNetworkClient's Retrofit for the host that UrlHost returns. Nothing is stored between
 * calls, and no call order is needed.
 */
package com.lorvedor.module.livestudio.api

import android.text.TextUtils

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
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.commen.util.LogHelper
import com.talteren.network.bean.MyAssetEntity
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.PopularRedPackUser
import com.talteren.network.bean.WxTokenResponse

import sdk.network.host.config.UrlHost

import io.reactivex.Observable

import kotlin.jvm.JvmStatic

/**
 * Marked deprecated, so Kotlin callers get a warning; the code still compiles and runs the same.
 */
@Deprecated(message = "待统一化")
object LiveStudioRepository {

    /**
     * A getter, not a stored value: each read creates a new LiveStudioApi for the host UrlHost
     * returns at that moment. Spike, contribution, task, fans-group, manager, price and red-pack
     * calls go through it.
     */
    private val sessionGiftService: LiveStudioApi
        get() {
            val sdkApi = EVBaseNetworkClient.instance
            return sdkApi.getRetrofit(
                UrlHost.getHost(EVBaseNetworkClient.context)
            ).create(LiveStudioApi::class.java)
        }

    /**
     * vid is optional here. A null vid leaves the field out, while an empty vid is still sent as
     * an empty value.
     */
    @JvmStatic
    fun fetchSpikeContributionInfo(rankName: String, type: String, anchorName: String, vid: String?): Observable<SpikeContributionInfo> {
        val map = HashMap<String, String>()
        // A missing session id is sent as an empty value, so the sessionid key is present in every
        // request this object builds.
        map["sessionid"] = UserSession.sessionId()?:""
        map["rankName"] = rankName
        map["type"] = type
        map["anchorName"] = anchorName
        vid?.let {
            map["vid"] = it
        }

        return sessionGiftService.getSurpassInfo(map)
    }

    /**
     * Takes no arguments; the request carries only the session id.
     */
    @JvmStatic
    fun fetchContributionNum(): Observable<ContributionNumBean> {
        val map = HashMap<String, String>()
        map["sessionid"] = UserSession.sessionId()?:""
        return sessionGiftService.getContributionSetting(map)
    }

    /**
     * Uses the same endpoint and the same single parameter as the myTask property further down.
     */
    @JvmStatic
    fun fetchMyTask(): Observable<MyTask> {
        val map = HashMap<String, String>()
        map["sessionid"] = UserSession.sessionId()?:""
        return sessionGiftService.getNewAnchorTasks(map)
    }

    /**
     * Sends the same request as the roomManager property further down.
     */
    @JvmStatic
    fun fetchRoomManagers(): Observable<RoomManager> {
        val map = HashMap<String, String>()
        map["sessionid"] = UserSession.sessionId()?:""
        return sessionGiftService.getRoomManagers(map)
    }

    /**
     * Rebuilt on every access the same way, against the same gateway host. Payment,
     * purchase, guardian and tool calls go through this service; the rest use sessionGiftService.
     */
    private val giftService: LiveStudioApi
        get() {
            val sdkApi = EVBaseNetworkClient.instance
            return sdkApi.getRetrofit(UrlHost.getHost(EVBaseNetworkClient.context))
                .create(LiveStudioApi::class.java)
        }



    /**
     * 微信充值
     */
    @JvmStatic
    fun requestWxToken(amount: String): Observable<BaseResponse<WxTokenResponse>> {
        val map = HashMap<String, String>()
        map["sessionid"] = UserSession.sessionId()?:""
        // The amount string is passed through unchanged; nothing here checks its format or range.
        map["amount"] = amount
        return giftService.payUnifiedOrder(map)
    }

    /**
     * 购买礼物
     */
    @JvmStatic
    fun purchaseGoods(goodsid: String, number: String, vid: String?,
                      name: String?, pkId: String?): Observable<BaseResponse<MyAssetEntity>> {
        val map = HashMap<String, String>()
        map["sessionid"] = UserSession.sessionId()?:""
        map["goodsid"] = goodsid
        // vid and name are always sent, as empty values when null, while pk_id is added only for a
        // non-empty pkId. For example, pkId = null gives five fields.
        map["vid"] = vid?:""
        map["name"] = name?:""
        map["number"] = number
        if (!TextUtils.isEmpty(pkId)) {
            // The ?: only satisfies the type check, because TextUtils.isEmpty has already ruled
            // out null without smart-casting.
            map["pk_id"] = pkId?:""
        }
        return giftService.buyAsset(map)
    }

    /**
     * 发送礼物
     */
    @JvmStatic
    fun sendGift(goodsid: String, number: String, vid: String?): Observable<BaseResponse<MyAssetEntity>> {
        // Passes vid as both the name and the vid argument, so sendGift("g", "2", "v1") sends
        // name=v1 and vid=v1; a null or empty vid drops both fields.
        return sendGiftFromUserCenter(goodsid, number, vid, vid)
    }

    /**
     * 发送礼物从 个人中心
     */
    @JvmStatic
    fun sendGiftFromUserCenter(goodsid: String, number: String, name: String?, vid: String?
    ): Observable<BaseResponse<MyAssetEntity>> {
        // Logs every argument before the request is built, with null arguments printed as the text
        // null.
        LogHelper.log("sendGiftFromUserCenter", "goodsid=$goodsid  number=$number  name=$name" +
                "  vid=$vid")
        val map: HashMap<String, String> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        // The key is goodsId here, while purchaseGoods sends goodsid to buyAsset.
        map["goodsId"] = goodsid
        // isNullOrEmpty smart-casts vid to String inside the branch, so a null vid and an empty
        // vid both leave the field out.
        if (!vid.isNullOrEmpty()) {
            map["vid"] = vid
        }
        if (!name.isNullOrEmpty()) {
            map["name"] = name
        }
        map["number"] = number
        // type is fixed to 1 for every gift sent through this method and through sendGift.
        map["type"] = "1"
        return giftService.buyPersonalGift(map)
    }

    /**
     * 投票接口
     */
    fun submitSpike(ecoin: String, seat: String,
                    vid: String, rankName: String, type: String, anchorName: String): Observable<SpikeResponse> {
        // All seven fields are always sent, and unlike fetchSpikeContributionInfo, vid cannot be
        // left out. This method and every one after it lack @JvmStatic, so Java callers reach them
        // through LiveStudioRepository.INSTANCE.
        val map: MutableMap<String, String> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["ecoin"] = ecoin
        map["seat"] = seat
        map["rankName"] = rankName
        map["type"] = type
        map["anchorName"] = anchorName
        map["vid"] = vid
        return sessionGiftService.getContributorSurpassRank(map)
    }

    /**
     * 开启粉丝后台
     */
    fun fetchLongBean(vid: String): Observable<LongBean> {
        // Sends vid with the session id to startFansGroupTask, even when vid is empty.
        val map: MutableMap<String, String> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["vid"] = vid
        return sessionGiftService.startFansGroupTask(map)
    }

    /**
     * useTool, useToolForUser and useToolWithContent all call usePackageTool. They differ only in
     * the fields they add beside toolid and usetype.
     */
    fun useTool(toolid: String, usetype: String, nickname: String): Observable<BaseResponse<Any>> {
        val map: HashMap<String, String> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["toolid"] = toolid
        map["usetype"] = usetype
        map["nickname"] = nickname
        return giftService.usePackageTool(map)
    }

    fun useToolForUser(toolid: String, usetype: String, vid: String, number: String,
                       touser: String, pkId: String?, fid: String?): Observable<BaseResponse<Any>> {
        val map: HashMap<String, String> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["toolid"] = toolid
        map["usetype"] = usetype
        map["vid"] = vid
        map["number"] = number
        map["touser"] = touser
        // pkId and fid are sent only when non-empty. This key is pkId, whereas purchaseGoods sends
        // pk_id.
        if (!pkId.isNullOrEmpty()) {
            map["pkId"] = pkId
        }
        if (!fid.isNullOrEmpty()) {
            map["fid"] = fid
        }
        return giftService.usePackageTool(map)
    }

    /**
     * Sends the caller's map unchanged and adds no session id, so the caller must put sessionid
     * into it first, for example with SessionParams.appendSessionId.
     */
    fun useToolWithParams(params: HashMap<String, String>): Observable<BaseResponse<Any>> {
        return giftService.usePackageTool(params)
    }

    fun useToolWithContent(toolid: String, usetype: String,
                           content: String): Observable<BaseResponse<Any>> {
        val map: HashMap<String, String> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["toolid"] = toolid
        map["usetype"] = usetype
        map["content"] = content
        return giftService.usePackageTool(map)
    }

    /**
     * 获取主播任务信息
     *
     * @param name 主播名字
     * @return 任务list
     */
    fun fetchAnchorTasks(name: String?): Observable<ArrayList<AnchorTask>> {
        // A null name is sent as an empty value, and the reply is decoded as a list of AnchorTask.
        val map: MutableMap<String, String> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["name"] = name?:""
        return sessionGiftService.getAnchorTaskViewers(map)
    }

    /**
     * 开启粉丝团
     */
    fun openFansClub(anchorName: String, type: String, vid: String): Observable<OpenFansSuccess> {
        val map: MutableMap<String, String> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["anchorName"] = anchorName
        map["type"] = type
        // vid cannot be null here, so TextUtils.isEmpty drops only an empty vid; anchorName and
        // type are always sent.
        if (!TextUtils.isEmpty(vid)) {
            map["vid"] = vid
        }
        return sessionGiftService.joinFansGroup(map)
    }

    /**
     * 开启守护
     *
     * @param to_user 接受方名字
     * @param guardianid 规格 天数
     * @param vid 房间ID
     */
    fun openGuard(to_user: String, guardianid: String, vid: String): Observable<BaseResponse<OpenGuardSuccess>> {
        // guardianid is passed through as given. An empty vid is left out, and the request goes
        // through giftService, unlike the fans-group calls.
        val map: MutableMap<String, String> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["to_user"] = to_user
        map["guardianid"] = guardianid
        if (!TextUtils.isEmpty(vid)) {
            map["vid"] = vid
        }
        return giftService.buyGuardian(map)
    }

    /**
     * price is sent as the caller's string, with no parsing or range check.
     */
    fun updatePrice(vid: String, price: String): Observable<Any> {
        val map: MutableMap<String, String> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["vid"] = vid
        map["price"] = price
        return sessionGiftService.modifyVideoPrice(map)
    }

    /**
     * 贡献榜
     */
    fun fetchContributionList(name: String, type: String, start: String, count: String,
                              displaySurpass: String
    ): Observable<ContributionListResponse> {
        // start, count and displaySurpass are strings passed through unchanged, unlike
        // fetchFansList and fetchGuardList, which take Int paging values.
        val map = HashMap<String, String>()
        map["sessionid"] = UserSession.sessionId()?:""
        map["name"] = name
        map["type"] = type
        map["start"] = start
        map["count"] = count
        map["displaySurpass"] = displaySurpass
        return sessionGiftService.getContributionRankList(map)
    }

    /**
     * 设置管理员
     */
    fun setManagerStatus(name: String?, superManager: Boolean): Observable<BooleanBean> {
        // Calls deleteRoomManager, while setSuperManager sends the same three fields to
        // setRoomManager. A null name becomes an empty value, and superManager becomes the text
        // true or false.
        val map: MutableMap<String, String> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["name"] = name?:""
        map["superManager"] = superManager.toString()
        return sessionGiftService.deleteRoomManager(map)
    }

    /***
     * @return 粉丝列表
     */
    fun fetchFansList(anchorName: String, count: Int, start: Int): Observable<FansList> {
        val map: MutableMap<String, String> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["anchorName"] = anchorName
        // Paging values become decimal text; for example, count = 20 and start = 40 are sent as
        // "20" and "40".
        map["count"] = count.toString()
        map["start"] = start.toString()
        return sessionGiftService.getFansGroupMembers(map)
    }

    /**
     * 返回粉丝团价格配置
     */
    fun fetchFansOptions(anchorName: String?): Observable<FansOptionsResponse> {
        // The map's value type is Any here and in fetchGuardianOptions and
        // fetchPopularRedPackUser, to match those service methods; the values put in are still
        // strings.
        val map: HashMap<String, Any> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["anchorName"] = anchorName?:""
        return sessionGiftService.getFansGroupOptions(map)
    }

    /**
     * 获取粉丝团 countdown
     */
    fun fetchCountDown(vid: String): Observable<CountDownMeMeDaEntity> {
        val map: MutableMap<String, String> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["vid"] = vid
        return sessionGiftService.getCountdownGift(map)
    }

    fun fetchOrderResult(orderId: String, nonce: String): Observable<BaseResponse<String>> {
        // Sends orderId and nonce to rechargePaypal on giftService; the reply body is typed as
        // String.
        val map: HashMap<String, String> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["orderId"] = orderId
        map["nonce"] = nonce
        return giftService.rechargePaypal(map)
    }

    /**
     * 守护列表
     */
    fun fetchGuardList(anchorName: String, count: Int, start: Int): Observable<PageBean<GuardListMember>> {
        // Uses the same paging conversion as fetchFansList; the reply is a PageBean of
        // GuardListMember.
        val map: MutableMap<String, String> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["anchorName"] = anchorName
        map["count"] = count.toString()
        map["start"] = start.toString()
        return sessionGiftService.getGuardianUserList(map)
    }

    /**
     * guardian options
     */
    fun fetchGuardianOptions(anchorName: String?): Observable<GuardianOptionsResponse> {
        val map: HashMap<String, Any> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["anchorName"] = anchorName?:""
        return sessionGiftService.getGuardianOptions(map)
    }

    /**
     * 获取个人中心的任務列表
     *
     * @return 个人中心任务列表
     */
    val myTask: Observable<MyTask>
        get() {
            // Computed on every read, so each access builds a fresh map and a new request; it
            // sends the same request as fetchMyTask.
            val map: MutableMap<String, String> = HashMap()
            map["sessionid"] = UserSession.sessionId()?:""
            return sessionGiftService.getNewAnchorTasks(map)
        }

    /**
     * 获取红包用户
     *
     * @param vid  直播间vid
     * @param code 红包编码
     */
    fun fetchPopularRedPackUser(vid: String?, code: String?): Observable<PopularRedPackUser> {
        val map: HashMap<String, Any> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        // A null vid or code is sent as an empty value, so both keys are always present.
        map["vid"] = vid?:""
        map["code"] = code?:""
        return sessionGiftService.openRedPack(map)
    }

    /**
     * 获取管理员列表
     *
     * @return 管理员信息
     */
    val roomManager: Observable<RoomManager>
        get() {
            // Same request as fetchRoomManagers, rebuilt on each read.
            val map: MutableMap<String, String> = HashMap()
            map["sessionid"] = UserSession.sessionId()?:""
            return sessionGiftService.getRoomManagers(map)
        }

    /**
     * Passes the caller's map unchanged to combineGraffiti and adds no session id, unlike
     * createSpike, which builds its own fields for publishRedpack.
     */
    fun createSpikeRaw(params: HashMap<String, String>): Observable<Any> {
        return sessionGiftService.combineGraffiti(params)
    }

    fun createSpike(cost: String, duration: String, number: String, title: String,
                    type: String, vid: String): Observable<Any> {
        // All six inputs are sent as given next to the session id; none of them is optional.
        val map: MutableMap<String, String> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["cost"] = cost
        map["duration"] = duration
        map["number"] = number
        map["title"] = title
        map["type"] = type
        map["vid"] = vid
        return sessionGiftService.publishRedpack(map)
    }

    /**
     * 设置管理员
     */
    fun setSuperManager(name: String, superManager: Boolean): Observable<BooleanBean> {
        // name is non-null here, whereas setManagerStatus accepts null and sends it as an empty
        // value.
        val map: MutableMap<String, String> = HashMap()
        map["sessionid"] = UserSession.sessionId()?:""
        map["name"] = name
        map["superManager"] = superManager.toString()
        return sessionGiftService.setRoomManager(map)
    }

    /**
     * Looks up one user by name, sending only the session id and the name.
     */
    fun fetchSimpleUserInfo(name: String): Observable<SimpleUserInfo> {
        val map = HashMap<String, String>()
        map["sessionid"] = UserSession.sessionId()?:""
        map["name"] = name
        return sessionGiftService.getSimpleUserInfo(map)
    }

}

/*
 * Wraps the app gateway endpoints of AppgwService as RxJava Observables for Android callers. Each
 * public method builds a parameter map and passes it to the matching service call, with
 * subscription on the io scheduler and delivery on the Android main thread. Most methods start
 * from commonParams(), inherited from BaseRepository, and add their own keys. sendSMS,
 * verifySmsCodeByType and resetPassword build a bare HashMap instead, so they send only the keys
 * they list. Phone-based calls share formatPhoneNumber, and every password is MD5-hashed with
 * HashUtils before it enters a map.
 */
package com.talteren.network.repository.appgw

import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.HashUtils
import com.talteren.network.bean.AliPayPrepareEntity
import com.talteren.network.bean.AssetsRankEntityArray
import com.talteren.network.bean.AttentionEntityArray
import com.talteren.network.bean.CheckPasswordEntity
import com.talteren.network.bean.DeviceEntity
import com.talteren.network.bean.NewMessageItemEntityArray
import com.talteren.network.bean.NewRiceRollContributorEntityArray
import com.talteren.network.bean.NotificationInfoEntityArray
import com.talteren.network.bean.OneToOneArrayEntity
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.PersonalListEntityArray
import com.talteren.network.bean.RiceRollContributorEntityArray
import com.talteren.network.bean.SMSEntity
import com.talteren.network.bean.SMSVerifyEntity
import com.talteren.network.bean.SearchKeywordsEntity
import com.talteren.network.bean.TagEntityArray
import com.talteren.network.bean.UserCertificationResultEntity
import com.talteren.network.bean.UserEntityArray
import com.talteren.network.bean.UserRemarks
import com.talteren.network.bean.UserSettingEntity
import com.talteren.network.bean.VipCenterEntity
import com.talteren.network.bean.VipEntity
import com.talteren.network.bean.WeiboUserEntityArray
import com.talteren.network.EvNetworkApi
import com.talteren.network.repository.BaseRepository
import com.talteren.network.repository.enums.AlipayBindType
import com.talteren.network.repository.enums.AuthType
import com.talteren.network.repository.enums.SMSType
import com.talteren.network.repository.enums.SMSVerifyAuthType
import com.talteren.network.repository.enums.SwitchEnum
import com.talteren.network.service.appgw.AppgwService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import kotlin.random.Random

object AppgwRepository : BaseRepository() {

    /**
     * Requests one page of the solo list for the given type, where start is the offset and count
     * the page size.
     */
    @JvmStatic
    fun getSoloList(
        type: Int,
        longitude: Double?, latitude: Double?,
        start: Int, count: Int
    ): Observable<BaseResponse<OneToOneArrayEntity>> {
        return getAppgwService().sololist(commonParams().apply {
            put("type", type)
            // The coordinates are optional. A null longitude or latitude leaves its key out of the
            // map rather than sending a null, so the two can be sent independently.
            if (longitude != null) put("longitude", longitude)
            if (latitude != null) put("latitude", latitude)
            put("start", start)
            put("count", count)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends only the common parameters. The matching request carries no arguments of its own.
     */
    @JvmStatic
    fun getSoloMatch(): Observable<BaseResponse<OneToOneEntity>> {
        return getAppgwService().solomatch(commonParams())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Asks EvNetworkApi.mainService to create an AppgwService on every call. This object caches
     * nothing, so each public method resolves the service afresh when it builds its Observable.
     */
    private fun getAppgwService(): AppgwService {
        return EvNetworkApi.mainService.create(AppgwService::class.java)
    }


    /**
     * Fetches the noble (VIP center) data using only the common parameters.
     */
    @JvmStatic
    fun getNobleInfo(): Observable<BaseResponse<VipCenterEntity>> {
        return getAppgwService().getNobleInfo(commonParams())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The type parameter is not sent as a key. It only chooses which service endpoint receives the
     * same map.
     */
    @JvmStatic
    fun getAttentionList(
        start: Int,
        count: Int,
        type: Int
    ): Observable<BaseResponse<AttentionEntityArray>> {
        return (commonParams().apply {
            put("start", start)
            // start is put as an Int but count as a String, so the two paging values reach the
            // service with different value types.
            put("count", count.toString())
        }).run {
            // Type 7 goes to attentionListType7; every other value, including 0 or negatives,
            // falls through to attentionList.
            return if (type == 7) {
                getAppgwService().attentionListType7(this)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            } else {
                getAppgwService().attentionList(this)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
        }
    }

    /**
     * Requests an SMS code for a phone number that formatPhoneNumber normalises first. The request
     * is signed with a per-call random value.
     */
    fun sendSMS(
        countryCode: String?,
        phoneNumber: String,
        smsType: SMSType
    ): Observable<BaseResponse<SMSEntity>> {
        // The signed phone must be the same normalised string that is sent under "phone", or the
        // sign would not match the request body.
        val phone = formatPhoneNumber(countryCode, phoneNumber)
        // Random.nextDouble() yields a value in [0, 1), rendered as text such as "0.4137...". The
        // value feeds both the sign and the "random" key.
        val random = Random.nextDouble().toString()
        // sign = MD5(appkey + secret + random + phone)
        val sign = try {
            HashUtils.getMD5(String.format("%s%s%s%s", "YOUR_APP_KEY", "YOUR_APP_SECRET", random, phone))
        } catch (e: Exception) {
            ""
        }
        // A fresh HashMap is used, not commonParams(), so this request carries only these five
        // keys.
        return getAppgwService().sendSMS(HashMap<String, Any>().apply {
            put("appkey", "YOUR_APP_KEY")
            put("phone", phone)
            put("random", random)
            put("sign", sign)
            put("type", smsType.type)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Binds a third-party or password credential of the given AuthType to the account identified
     * by token.
     */
    fun userAuthBind(
        token: String, authType: AuthType, password: String?,
        accessToken: String?, refreshToken: String?, expiresIn: Long?, unionId: String?
    ): Observable<BaseResponse<Any>> {
        return getAppgwService().userAuthBind(commonParams().apply {
            put("token", token)
            put("type", authType.type)
            // The password is never sent in plain form. Only its MD5 digest goes into the map,
            // matching initPassword and modifyPassword.
            if (password != null) put("password", HashUtils.getMD5(password))
            // Each optional OAuth field is added only when non-null, so absent values are omitted
            // rather than sent as empty strings.
            if (accessToken != null) put("access_token", accessToken)
            if (refreshToken != null) put("refresh_token", refreshToken)
            if (expiresIn != null) put("expires_in", expiresIn)
            if (unionId != null) put("unionid", unionId)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same field handling as userAuthBind but with no password key. It switches an existing
     * binding of the given AuthType to new credentials.
     */
    fun userAuthChange(
        token: String, authType: AuthType,
        accessToken: String?, refreshToken: String?, expiresIn: Long?, unionId: String?
    ): Observable<BaseResponse<Any>> {
        return getAppgwService().userAuthChange(commonParams().apply {
            put("token", token)
            put("type", authType.type)
            if (accessToken != null) put("access_token", accessToken)
            if (refreshToken != null) put("refresh_token", refreshToken)
            if (expiresIn != null) put("expires_in", expiresIn)
            if (unionId != null) put("unionid", unionId)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Removes the binding of the given AuthType. Only the type code is added to the common
     * parameters.
     */
    fun userAuthUnbind(authType: AuthType): Observable<BaseResponse<Any>> {
        return getAppgwService().userAuthUnbind(commonParams().apply {
            put("type", authType.type)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Null name or remarks become "" so both keys are always present in the request.
     */
    fun userEditRemarks(name: String?, remarks: String?): Observable<BaseResponse<Any>> {
        return getAppgwService().userEditRemarks(commonParams().apply {
            put("name", name ?: "")
            put("remarks", remarks ?: "")
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Each of the seven SwitchEnum arguments is sent as its flag under a fixed key. Callers must
     * pass every switch, not only the one that changed.
     */
    fun userEditSettings(
        liveNotificationSwitch: SwitchEnum, followNotificationSwitch: SwitchEnum,
        nightNotDisturbSwitch: SwitchEnum, notDisturbSwitch: SwitchEnum,
        autoReplySwitch: SwitchEnum, liveStealthSwitch: SwitchEnum,
        listStealthSwitch: SwitchEnum
    ): Observable<BaseResponse<Any>> {
        return getAppgwService().userEditSettings(commonParams().apply {
            put("live", liveNotificationSwitch.flag)
            put("follow", followNotificationSwitch.flag)
            put("disturb", nightNotDisturbSwitch.flag)
            put("no_disturb_mode", notDisturbSwitch.flag)
            put("pickup_auto_reply", autoReplySwitch.flag)
            put("live_stealth", liveStealthSwitch.flag)
            put("list_stealth", listStealthSwitch.flag)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Queries certification status with only the common parameters.
     */
    fun isUserCertified(): Observable<BaseResponse<UserCertificationResultEntity>> {
        return getAppgwService().userIsCertified(commonParams())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches the user's stored remarks with only the common parameters.
     */
    fun getUserRemarks(): Observable<BaseResponse<UserRemarks>> {
        return getAppgwService().userRemarks(commonParams())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the settings that userEditSettings writes, using only the common parameters.
     */
    fun getUserSettings(): Observable<BaseResponse<UserSettingEntity>> {
        return getAppgwService().userSettings(commonParams())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Null description or name are sent as "" rather than omitted.
     */
    fun updateUserInform(description: String?, name: String?): Observable<BaseResponse<String>> {
        return getAppgwService().userinformation(commonParams().apply {
            put("description", description ?: "")
            put("name", name ?: "")
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The caller's map is modified in place: "sessionid" is added or overwritten, with "" when
     * UserSession has no session. commonParams() is not used here.
     */
    fun getUsersNearby(params: HashMap<String, String>): Observable<BaseResponse<UserEntityArray>> {
        params.put("sessionid", UserSession.sessionId() ?: "")
        return getAppgwService().usernearby(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun searchUsers(keyword: String?, start: Int, count: Int): Observable<BaseResponse<UserEntityArray>> {
        return getAppgwService().usersearch(commonParams().apply {
            put("keyword", keyword ?: "")
            put("start", start)
            put("count", count)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Lists the tags available to the user; setUserTags sends the chosen list back as one string.
     */
    fun getUserTagList(): Observable<BaseResponse<TagEntityArray>> {
        return getAppgwService().usertaglist(commonParams())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * taglist is passed through as a single preformatted string; null becomes "".
     */
    fun setUserTags(taglist: String?): Observable<BaseResponse<String>> {
        return getAppgwService().usertagset(commonParams().apply {
            put("taglist", taglist ?: "")
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Like getUsersNearby, this writes "sessionid" into the caller's map before sending it as is.
     */
    fun updateUser(params: HashMap<String, String>): Observable<BaseResponse<String>> {
        params.put("sessionid", UserSession.sessionId() ?: "")
        return getAppgwService().userupdate(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Convenience overload that forwards the enum's type string to the String overload below.
     */
    fun verifySmsCodeByType(
        smsId: Int, smsCode: String,
        smsVerifyAuthType: SMSVerifyAuthType
    ): Observable<BaseResponse<SMSVerifyEntity>> {
        return verifySmsCodeByType(smsId, smsCode, smsVerifyAuthType.type)
    }

    /**
     * Verifies a code sent earlier by sendSMS, using the smsId it returned. Like sendSMS, it
     * builds a bare map without common parameters.
     */
    fun verifySmsCodeByType(
        smsId: Int, smsCode: String,
        authtype: String
    ): Observable<BaseResponse<SMSVerifyEntity>> {
        return getAppgwService().verifySMSCode(HashMap<String, Any>().apply {
            put("sms_id", smsId)
            put("sms_code", smsCode)
            put("authtype", authtype)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null vid is sent as "" so the key is always present.
     */
    fun removeVideo(vid: String?): Observable<BaseResponse<Any>> {
        return getAppgwService().videoRemove(commonParams().apply {
            put("vid", vid ?: "")
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Updates a video's description; null values are sent as empty strings.
     */
    fun updateVideoInfo(description: String?, vid: String?): Observable<BaseResponse<String>> {
        return getAppgwService().videoinformation(commonParams().apply {
            put("description", description ?: "")
            put("vid", vid ?: "")
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Pages through the user's Weibo friends with start and count sent as Ints.
     */
    fun findWeiboFriends(start: Int, count: Int): Observable<BaseResponse<WeiboUserEntityArray>> {
        return getAppgwService().weibofindfriends(commonParams().apply {
            put("start", start)
            put("count", count)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends text to the word-check endpoint. text is non-null, so it is put without a fallback.
     */
    fun checkWords(text: String): Observable<BaseResponse<String>> {
        return getAppgwService().wordcheck(commonParams().apply {
            put("text", text)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Binds or changes an Alipay account, depending on AlipayBindType. The phone is normalised the
     * same way as in sendSMS.
     */
    fun bindAlipay(
        alipayBindType: AlipayBindType, aliUser: String?,
        realName: String?, countryCode: String,
        phoneNumber: String
    ): Observable<BaseResponse<Any>> {
        val phone = formatPhoneNumber(countryCode, phoneNumber)
        return getAppgwService().alipayBind(commonParams().apply {
            put("type", alipayBindType.type)
            put("ali_user", aliUser ?: "")
            put("real_name", realName ?: "")
            put("phone", phone)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The cash-out amount is passed through as a string; null becomes "".
     */
    fun cashOutAlipay(num: String?): Observable<BaseResponse<Any>> {
        return getAppgwService().alipayCashOut(commonParams().apply {
            put("num", num ?: "")
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches cash-out preparation data with only the common parameters.
     */
    fun getAlipayPrepare(): Observable<BaseResponse<AliPayPrepareEntity>> {
        return getAppgwService().alipayCashPrepare(commonParams())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike getSoloList, start and count are sent as Strings here. The appended "" does not
     * change the value: start 20 becomes "20".
     */
    fun getAssetsRank(
        type: String?, start: Int, count: Int
    ): Observable<BaseResponse<AssetsRankEntityArray>> {
        return getAppgwService().assetsrank(commonParams().apply {
            put("type", type ?: "")
            put("start", start.toString() + "")
            put("count", count.toString() + "")
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The normalised phone is sent under the key "token". For example, countryCode "+1" and
     * phoneNumber "5550100" become token "1_5550100".
     */
    fun authPhoneCode(
        countryCode: String?,
        phoneNumber: String
    ): Observable<BaseResponse<Any>> {
        val token = formatPhoneNumber(countryCode, phoneNumber)
        return getAppgwService().authPhoneCheck(commonParams().apply {
            put("token", token)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Purchases a noble level. continued is encoded as 1 for true and 0 for false, and a null vid
     * is sent as "".
     */
    fun buyNoble(
        nobleLevel: Int, ecoin: Int, rebateEcoin: Int,
        continued: Boolean, vid: String?
    ): Observable<BaseResponse<VipEntity>> {
        return getAppgwService().buyNoble(commonParams().apply {
            put("noble_level", nobleLevel)
            put("ecoin", ecoin)
            put("rebate_ecoin", rebateEcoin)
            put("continued", if (continued) 1 else 0)
            put("vid", vid ?: "")
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Checks whether an initial password is set. initPassword returns the same entity type after
     * setting one.
     */
    fun checkInitPassword(): Observable<BaseResponse<CheckPasswordEntity>> {
        return getAppgwService().checkInitPassword(commonParams())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Registers the device for push. Each null identifier is left out of the map, so a call with
     * all nulls sends only the common parameters.
     */
    fun deviceOnline(
        pushId: String?, appId: String?, channelId: String?,
        devToken: String?, pushAppKey: String?
    ): Observable<BaseResponse<DeviceEntity>> {
        val map = commonParams().apply {
            if (pushId != null) put("push_id", pushId)
            if (appId != null) put("app_id", appId)
            if (channelId != null) put("channel_id", channelId)
            if (devToken != null) put("dev_token", devToken)
            if (pushAppKey != null) put("push_app_key", pushAppKey)
        }
        return getAppgwService().deviceOnline(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    // Normalizes to "<countryCode>_<number>" and strips any '+'
    fun formatPhoneNumber(countryCode: String?, phoneNumber: String): String {
        // Example: countryCode "+1" and phoneNumber "5550100" give "+1_5550100", then "1_5550100".
        // Input that already contains '_' skips the prefix step and only loses '+' characters.
        var phone = phoneNumber
        if (!phone.contains("_")) {
            // Any '_' inside countryCode is removed so the result has one separator; "_86" becomes
            // "86". A null countryCode gives "", so "5550100" becomes "_5550100".
            val code = if (countryCode?.contains("_") == true) countryCode.replace("_", "")
            else countryCode ?: ""
            phone = String.format("%s_%s", code, phoneNumber)
        }
        return phone.replace("+", "")
    }

    /**
     * Fetches search keywords with only the common parameters.
     */
    fun getKeywords(): Observable<BaseResponse<SearchKeywordsEntity>> {
        return getAppgwService().getKeywords(commonParams())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Pages the contributor list for the given name, with start and count sent as strings.
     */
    fun getContributors(
        name: String?, start: Int, count: Int
    ): Observable<BaseResponse<NewRiceRollContributorEntityArray>> {
        return getAppgwService().getcontributorNewList(commonParams().apply {
            put("name", name ?: "")
            put("start", start.toString() + "")
            put("count", count.toString() + "")
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike getContributors, the name sent is the current UserSession user name, or "" when none.
     * Only type and paging come from the caller.
     */
    fun getContributorsByType(
        type: String?, start: Int, count: Int
    ): Observable<BaseResponse<RiceRollContributorEntityArray>> {
        return getAppgwService().getcontributorList(commonParams().apply {
            put("name", UserSession.getUserName() ?: "")
            put("start", start.toString() + "")
            put("count", count.toString() + "")
            put("type", type ?: "")
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Updates a group's description; null description or groupId are sent as "".
     */
    fun updateGroupInfo(
        description: String?, groupId: String?
    ): Observable<BaseResponse<String>> {
        return getAppgwService().groupinformation(commonParams().apply {
            put("description", description ?: "")
            put("groupid", groupId ?: "")
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The password is MD5-hashed before sending, the same digest form that modifyPassword later
     * sends under "old".
     */
    fun initPassword(password: String): Observable<BaseResponse<CheckPasswordEntity>> {
        return getAppgwService().initPassword(commonParams().apply {
            put("password", HashUtils.getMD5(password))
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Pages notifications for a message group, with start and count sent as Ints.
     */
    fun getNotifications(
        groupId: String?, start: Int, count: Int
    ): Observable<BaseResponse<NotificationInfoEntityArray>> {
        return getAppgwService().messageItemNotifications(commonParams().apply {
            put("groupid", groupId ?: "")
            put("start", start)
            put("count", count)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Both the old and new passwords are MD5-hashed, so the server compares digests and never
     * receives either password in plain form.
     */
    fun modifyPassword(password: String, newPassword: String): Observable<BaseResponse<Any>> {
        return getAppgwService().modifyPassword(commonParams().apply {
            put("old", HashUtils.getMD5(password))
            put("new", HashUtils.getMD5(newPassword))
            "老密码的md5值:${HashUtils.getMD5(password)}"
            "新密码值：${HashUtils.getMD5(newPassword)}"
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches the personal list with only the common parameters.
     */
    fun getPersonalList(): Observable<BaseResponse<PersonalListEntityArray>> {
        return getAppgwService().personallist(commonParams())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * type is a Long and is put into the map as a number, not a string.
     */
    fun recommendUsers(type: Long): Observable<BaseResponse<UserEntityArray>> {
        return getAppgwService().recommenduser(commonParams().apply {
            put("type", type)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds a bare map like sendSMS, so the request carries only the normalised phone and the MD5
     * of the new password.
     */
    fun resetPassword(
        countryCode: String?, phoneNumber: String, password: String
    ): Observable<BaseResponse<Any>> {
        val phone = formatPhoneNumber(countryCode, phoneNumber)
        return getAppgwService().resetPassword(HashMap<String, Any>().apply {
            put("phone", phone)
            put("password", HashUtils.getMD5(password))
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same groupid, start and count keys as getNotifications, but sent to the message item list
     * endpoint and returning a different entity array.
     */
    fun getMessageItems(
        groupId: String?, start: Int, count: Int
    ): Observable<BaseResponse<NewMessageItemEntityArray>> {
        return getAppgwService().messageItemList(commonParams().apply {
            put("groupid", groupId ?: "")
            put("start", start)
            put("count", count)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}

/*
 * Wraps the user API. Each method builds a parameter map, calls one service method on the default
 * host and returns its Observable. Maps come from baseParams, from a plain HashMap, or from the
 * caller, and only some of the plain maps add the session id themselves. The two user-info reads
 * also write the received profile into the local Room user table on each emission. login applies
 * IO and main-thread schedulers, the two loginOrRegister calls go through DelaySchedulerUtil, and
 * the other methods leave threading to the caller.
 */
package com.talteren.network.repository

import sdk.network.host.config.UrlHost
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.DelaySchedulerUtil
import com.talteren.network.api.UserApi
import com.talteren.network.bean.AwardListEntity
import com.talteren.network.bean.LoginEntity
import com.talteren.network.bean.MyAssetEntity
import com.talteren.network.bean.PersonalImageArrayEntity
import com.talteren.network.bean.ProfessionInfoEntity
import com.talteren.network.bean.RechargeInfo
import com.talteren.network.response.IdentifyEntity
import com.talteren.network.response.UserInfoEntity
import com.talteren.network.room.NetworkDatabase
import com.talteren.network.room.entity.UserRow
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

object UserRepository : BaseRepository() {
    /**
     * Evaluated on each access, so every call builds a new service through create.
     */
    private val mUserService
        get() = EVBaseNetworkClient.run {
            instance.getRetrofit(UrlHost.getHost(context)).create(UserApi::class.java)
        }


    @JvmStatic
    fun getPersonalImages(name: String, start: Int, count: Int): Observable<PersonalImageArrayEntity> {
        val params = baseParams()
        params["name"] = name
        // start and count are sent as Ints, so the map from baseParams must accept Any values.
        params["start"] = start
        params["count"] = count
        return mUserService.getUserShowList(params)
    }

    /**
     * 获取我的资产
     */
    @JvmStatic
    fun getMyAssets(): Observable<MyAssetEntity> {
        // The request carries no parameters of its own.
        val params = HashMap<String, Any>()
        return mUserService.getBaseAsset(params)
    }

    @JvmStatic
    fun getAwardList(): Observable<ArrayList<AwardListEntity>> {
        val params = HashMap<String, Any>().apply {
            // awardType 1 is the only value this repository sends, both here and in
            // getAwardStatus.
            this["awardType"] = 1
        }
        return mUserService.getRegisterAwardList(params)
    }

    @JvmStatic
    fun identify(name: String, vid: String): Observable<IdentifyEntity> =
        HashMap<String, String>().apply {
            this["name"]=name
            this["vid"]=vid
        }.let {
            mUserService.getIdentifyInfo(it)
        }

    /**
     * 购买视频
     */
    @JvmStatic
    fun purchaseVideo(name: String, vid: String, price: String) =
        HashMap<String, String>().apply {
            this["name"] = name
            this["vid"] = vid
            this["price"] = price
        }.let {
            // The purchase goes through the identifyNoble endpoint, with name, vid and price all
            // sent as strings.
            mUserService.identifyNoble(it)
        }


    /**
     * 获取用户信息
     */
    @JvmStatic
    fun getUserInfo(imusr: String?): Observable<UserInfoEntity> {
        val params = HashMap<String, Any>().apply {
            this["imuser"] = imusr ?: ""
            this["field"] = "all"
        }
        // doOnNext runs the Room insert for each emitted profile before subscribers see it, on
        // whatever thread delivers the response, since no scheduler is set here.
        return mUserService.getUserInfo(params).doOnNext {
            saveUserInfo(it)
        }
    }

    private fun saveUserInfo(userInfo: UserInfoEntity) {
        // Null profile fields are stored as empty strings, so the row never holds null in these
        // six columns.
        NetworkDatabase.instance.userDao().insert(
            UserRow(
                name = userInfo.name ?: "",
                imuser = userInfo.imUser ?: "",
                nickname = userInfo.nickname ?: "",
                avatar = userInfo.avatar ?: "",
                sex = userInfo.sex ?: "",
                birthday = userInfo.birthday ?: "",
            )
        )
    }

    /**
     * 根据主播id获取用户信息
     */
    @JvmStatic
    fun getUserInfoByAnchor(name: String?, anchorName: String? = null): Observable<UserInfoEntity> {
        val params = HashMap<String, Any>().apply {
            this["name"] = name ?: ""
            this["field"] = "all"
            // With the default anchorName of null, the key is still sent, holding an empty string.
            this["anchorName"] = anchorName ?: ""
            this["extendField"] = "personal"
        }
        return mUserService.getUserInfo(params).doOnNext {
            saveAnchorUserInfo(it)
        }
    }

    private fun saveAnchorUserInfo(userInfo: UserInfoEntity) {
        NetworkDatabase.instance.userDao().insert(
            UserRow(
                name = userInfo.name ?: "",
                imuser = userInfo.imUser ?: "",
                nickname = userInfo.nickname ?: "",
                avatar = userInfo.avatar ?: "",
                sex = userInfo.sex ?: "",
                birthday = userInfo.birthday ?: "",
            )
        )
    }

    @JvmStatic
    fun login(params: Map<String, String>): Observable<LoginEntity> {
        // Subscribes on IO and delivers on the main thread, unlike most methods here, which leave
        // threading to the caller.
        return mUserService.login(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 注册或者领取注册奖励
     */
    @JvmStatic
    fun getAwardStatus(): Observable<Any> {
        val params = HashMap<String, Any>().apply {
            this["awardType"] = 1
        }
        return mUserService.registerAward(params)
    }

    /**
     * 发送弹幕
     */
    @JvmStatic
    fun postComment(comment: String?, vid: String?): Observable<Any?> {
        val params = HashMap<String, Any>().apply {
            this["content"] = comment ?: ""
            // A null comment or vid becomes an empty string rather than an omitted key.
            this["vid"] = vid ?: ""
        }
        return mUserService.sendBarrage(params)
    }

    /**
     * 发送喇叭
     */
    @JvmStatic
    fun sendWorldHorn(msg: String?): Observable<Any?> {
        val params = HashMap<String, Any>().apply {
            this["content"] = msg ?: ""
        }
        return mUserService.sendWorldHorn(params)
    }

    fun logout(): Observable<Any> {
        val params = HashMap<String, Any>().apply {
            // logout sends only the session id; with no session the key carries an empty string.
            this["sessionid"] = UserSession.getSessionId() ?: ""
        }
        return mUserService.logout(params)
    }

    /**
     * 获取充值信息
     */
    fun getRechargeInfo(): Observable<ArrayList<RechargeInfo>> {
        val params = HashMap<String, String>().apply {
            this["sessionid"] = UserSession.getSessionId() ?: ""
        }
        return mUserService.getRechargeAwardList(params)
    }


    fun loginByPhone(
        phone: String,
        authType: String,
        phoneAuthType: String,
        token: String
    ): Observable<LoginEntity> {
        val params = HashMap<String, String>().apply {
            // The keys use a literal dotted auth. prefix, and all four values are sent as flat
            // entries under those names.
            this["auth.authType"] = authType
            this["auth.phoneAuthType"] = phoneAuthType
            this["auth.phone"] = phone
            this["auth.token"] = token
        }
        return DelaySchedulerUtil.applySchedulers(mUserService.loginOrRegister(params))
    }

    fun loginWithParams(params: Map <String,String>): Observable<LoginEntity> {
        // Takes the caller's map as it is, with no session id or base parameters added.
        return DelaySchedulerUtil.applySchedulers(mUserService.loginOrRegister(params))
    }

    @JvmStatic
    fun getProfessionInfo(): Observable<List<ProfessionInfoEntity>> {
        // The base parameters are sent unchanged, with nothing added.
        val params = baseParams()
        return mUserService.getProfessionList(params)
    }
}

/*
 * Keeps the app's local device and account state in one SharedPreferences file named
 * app_local_config, which is opened lazily from the network client's context on first use. Login
 * and logout tie it to the session: the session is bound before the profile is saved, because a
 * profile is only stored when its name matches the bound account. Many values are scoped to an
 * account, either by appending the session account or the stored user's name to a key, or by a
 * JSON map keyed by account whose whole content is read, changed and written back. A few switches
 * and guide flags are global, and one manager list lives only in memory.
 */
package com.talteren.bridge.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.CommonHelper
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.NumberUtils
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.EvNetworkApi
import com.talteren.network.bean.Manager
import com.talteren.network.bean.MyAssetEntity
import com.talteren.network.bean.ProfessionInfoEntity
import com.talteren.network.response.UserInfoEntity
import com.talteren.network.util.AnalyticsEvents
import com.talteren.network.util.SessionTimeState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

/**
 * Every member reads and writes the same preferences file. A value written with apply() is visible
 * to later reads at once, while the disk write happens afterwards.
 */
object AppLocalConfig {
    private const val KEY_IS_FLOAT_WINDOW_SWITCH_OPEN = "KEY_IS_FLOAT_WINDOW_SWITCH_OPEN"
    private const val KEY_GIFT_ANIMATION_SWITCH = "KEY_GIFT_ANIMATION_SWITCH"
    private const val KEY_GIFT_EFFECT_CLOSED = "KEY_GIFT_EFFECT_CLOSED"
    /**
     * Global flag, not scoped to an account; it reads as enabled until it is dismissed.
     */
    private const val KEY_SEEK_GUIDE = "KEY_SEEK_GUIDE"

    private const val KEY_SEEK_GUIDE_MY = "KEY_SEEK_GUIDE_MY"

    /**
     * Used as a prefix followed by the session account and a message id, which gives one flag per
     * message.
     */
    private const val KEY_IM_CHAT_SEEK_SUCCESS = "KEY_IM_CHAT_SEEK_SUCCESS"

    //用户信息填写率此数
    private const val KEY_USER_INFO_PERCENT_COMPLETE = "KEY_USER_INFO_PERCENT_COMPLETE"

    //用户信息填写率弹窗阻断时间戳
    private const val KEY_USER_INFO_PERCENT_COMPLETE_TIMESTAMP =
        "KEY_USER_INFO_PERCENT_COMPLETE_TIMESTAMP"

    //会员引导弹窗阻断时间戳
    private const val KEY_VIP_GUIDE_DIALOG_TIMESTAMP = "KEY_VIP_GUIDE_DIALOG_TIMESTAMP"

    //存储主播与管理员的关系
    private const val KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON = "KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON"

    //存储自己的私聊管理员列表
    private const val KEY_PARAM_PRIVATE_MANAGER_LIST_JSON = "KEY_PARAM_PRIVATE_MANAGER_LIST_JSON"

    //是否绑定了手机号
    private const val KEY_PARAM_PHONE_BIND = "KEY_PARAM_PHONE_BIND"

    //存储封面墙列表数据
    private const val KEY_PARAM_COVERWALL_LIST_JSON = "KEY_PARAM_COVERWALL_LIST_JSON"

    /**
     * Holds one JSON object that maps a stored user name to that user's asset JSON, so each asset
     * is encoded twice.
     */
    private const val SP_KEY_ASSET_JSON = "SP_KEY_ASSET_JSON"
    /**
     * Holds a JSON map from the stored user name to that user's selected cover wall id.
     */
    private const val KEY_COVER_WALL_SELECT_ID = "KEY_COVER_WALL_SELECT_ID"

    //职业列表
    private const val KEY_PARAM_PROFESSION = "KEY_PARAM_PROFESSION"
    /**
     * Holds the saved profile as Gson JSON; its presence is one half of the isLoggedIn test.
     */
    private const val SP_KEY_USER_JSON = "SP_KEY_USER_JSON"

    /**
     * Public prefixes; the stored keys append the stored user's name, so each signed-in user gets
     * its own task box day and time.
     */
    const val TASK_BOX_DAY: String = "TASK_BOX_DAY"
    const val TASK_BOX_TIME: String = "TASK_BOX_TIME"

    @JvmStatic
    fun logout() {
        EvNetworkApi.clearSession()
        saveUserInfo(null)
        AutoService.loadImModuleService()?.logOut()
        AnalyticsEvents.profileSignOff()
    }

    @JvmStatic
    fun login(account: String?, ticket: String?, user: UserInfoEntity?) {
        // Must run before saveUserInfo, which drops any user whose name differs from
        // UserSession.account(); binding first lets a matching user pass. A null account or IM
        // user reaches the IM login as an empty string.
        saveAccount(account, ticket)
        //登录IM
        AutoService.loadImModuleService()?.login(account ?: "", user?.imUser ?: "")
        saveUserInfo(user)
    }

    @JvmStatic
    fun saveAccount(account: String?, ticket: String?) {
        // A null account or ticket is bound as an empty string.
        EvNetworkApi.bindSession(account ?: "", ticket ?: "")
    }

    @JvmStatic
    fun getAccount(): String {
        return UserSession.account() ?: ""
    }

    @JvmStatic
    fun getNickname(): String {
        return getUserInfo()?.nickname ?: ""
    }

    /**
     * 保存用户信息.
     *
     * @param user 用户信息
     */
    @JvmStatic
    fun saveUserInfo(user: UserInfoEntity?) {
        // A null user, or a user with no name, is ignored and leaves the stored profile untouched.
        if (user?.name == null) {
            return
        }

        // Only the profile of the currently bound account is stored; a profile for any other
        // account is dropped.
        if (UserSession.account() != user?.name) {
            return
        }

        LogUtils.log("AppLocalConfig",JsonUtils.toJson(user))

        // The avatar is copied into the session before the profile JSON is written.
        UserSession.setAvatar(user.avatar)
        getSharedPreferences().edit().putString(SP_KEY_USER_JSON, Gson().toJson(user)).apply()

        // The phone-bind flag ends up true only if some auth entry has type phone. Example: types
        // [wechat, phone] first write false, then true, and then stop; [wechat] leaves false. A
        // null or empty auth list writes false.
        if (!user.auth.isNullOrEmpty()) {
            for (i in user.auth!!) {
                if (TextUtils.equals("phone", i.type)) {
                    getSharedPreferences().edit().putBoolean(
                        KEY_PARAM_PHONE_BIND + UserSession.account(), true
                    ).apply()
                    break
                } else {
                    getSharedPreferences().edit().putBoolean(
                        KEY_PARAM_PHONE_BIND + UserSession.account(), false
                    ).apply()
                }
            }
        } else {
            getSharedPreferences().edit().putBoolean(
                KEY_PARAM_PHONE_BIND + UserSession.account(), false
            ).apply()
        }

        // The noble level string is converted with NumberUtils.toInt before it is passed on.
        SessionTimeState.setCount(NumberUtils.toInt(user.nobleLevel))
    }

    /**
     * 获取用户信息.
     *
     * @return 用户信息
     */
    @JvmStatic
    fun getUserInfo(): UserInfoEntity? {
        // An empty default means no saved profile and gives null; otherwise the JSON is parsed
        // back into a UserInfoEntity.
        val user = getSharedPreferences().getString(SP_KEY_USER_JSON, "")
        LogUtils.log("AppLocalConfig",user.toString())
        return if (user.isNullOrEmpty()) {
            null
        } else JsonUtils.fromJson(
            user,
            UserInfoEntity::class.java
        )
    }

    @JvmStatic
    fun getToken(): String {
        return UserSession.token() ?: ""
    }

    @JvmStatic
    fun getUserId(): String = UserSession.getUserId() ?: ""

    @JvmStatic
    fun isLoggedIn(): Boolean {
        // Needs both a saved profile and a non-empty session token; either one alone gives false.
        return getUserInfo() != null && !UserSession.token().isNullOrEmpty()
    }

    /**
     * 是否显示访客tag.
     *
     * @return 是否显示
     */
    fun isSeekGuideEnabled(): Boolean {
        // Defaults to true, so the guide shows until dismissSeekGuide stores false.
        return getSharedPreferences().getBoolean(
            KEY_SEEK_GUIDE,
            true
        )
    }

    fun saveCoverWallList(json: String) {
        getSharedPreferences().edit().putString(
            KEY_PARAM_COVERWALL_LIST_JSON, json
        ).apply()
    }


    /**
     * Synchronized on this object, like the other switch accessors, so concurrent set and read
     * calls run one at a time.
     */
    @Synchronized
    fun setFloatWindowSwitch(isOn: Boolean) {
        getSharedPreferences().edit().putBoolean(
            KEY_IS_FLOAT_WINDOW_SWITCH_OPEN, isOn
        ).apply()
    }

    @Synchronized
    fun isFloatWindowSwitchOpen(): Boolean {
        return getSharedPreferences().getBoolean(
            KEY_IS_FLOAT_WINDOW_SWITCH_OPEN, false
        )
    }

    @Synchronized
    fun setGiftAnimationSwitch(isOn: Boolean) {
        getSharedPreferences().edit().putBoolean(
            KEY_GIFT_ANIMATION_SWITCH, isOn
        ).apply()
    }

    /**
     * Overrides the flag that saveUserInfo derives from the auth list, under the same
     * account-suffixed key.
     */
    fun setPhoneBound(isBound: Boolean) {
        getSharedPreferences().edit().putBoolean(
            KEY_PARAM_PHONE_BIND + UserSession.account(), isBound
        ).apply()
    }

    /**
     * 取消访客tag.
     */
    fun dismissMySeekGuide() {
        getSharedPreferences().edit().putBoolean(
            KEY_SEEK_GUIDE_MY, false
        ).apply()
    }

    /**
     * Defaults to true until dismissMySeekGuide stores false.
     */
    fun isMySeekGuideEnabled(): Boolean {
        return getSharedPreferences().getBoolean(
            KEY_SEEK_GUIDE_MY, true
        )
    }

    /**
     * 将当前账号下该 msgId 对应的标记置为 false
     * @param msgId
     */
    fun markImChatSeekSuccess(msgId: String?) {
        // The key is the prefix, then the account, then msgId; for example, account acc1 and msgId
        // m42 end in acc1m42. A null part is appended as the text null.
        getSharedPreferences().edit().putBoolean(
            KEY_IM_CHAT_SEEK_SUCCESS + UserSession.account() + msgId, false
        ).apply()
    }

    /**
     * Unmarked messages read true; only markImChatSeekSuccess turns a message's flag off.
     */
    fun isImChatSeekEnabled(msgId: String?): Boolean {
        return getSharedPreferences().getBoolean(
            KEY_IM_CHAT_SEEK_SUCCESS + UserSession.account() + msgId, true
        )
    }

    /**
     * 取消访客tag.
     */
    fun dismissSeekGuide() {
        getSharedPreferences().edit().putBoolean(
            KEY_SEEK_GUIDE, false
        ).apply()
    }

    fun saveTaskBoxDay(date: String) {
        // The key uses the stored profile's name, not the session account; with no saved profile
        // the name part is the text null, so all such writes share one key.
        getSharedPreferences().edit().putString(TASK_BOX_DAY + getUserInfo()?.name + "", date)
            .apply()
    }

    fun saveTaskBoxTime(time: Int) {
        getSharedPreferences().edit().putInt(TASK_BOX_TIME + getUserInfo()?.name + "", time)
            .apply()
    }

    fun getTaskBoxDay(): String {
        return getSharedPreferences().getString(
            TASK_BOX_DAY + getUserInfo()?.name + "",
            ""
        ) ?: ""
    }

    /**
     * The caller's default is returned when nothing is stored for this user.
     */
    fun getTaskBoxTime(defaultValue: Int): Int {
        return getSharedPreferences().getInt(
            TASK_BOX_TIME + getUserInfo()?.name + "",
            defaultValue
        )
    }

    /**
     * 获取当前账号的资料完整度
     */

    @Synchronized
    fun getPercentComplete(): Int {
        // Per account; 0 when nothing is stored, and 0 also keeps the completeness guide hidden.
        return getSharedPreferences().getInt(KEY_USER_INFO_PERCENT_COMPLETE + UserSession.account(), 0)
    }

    /**
     * 每24小时触发弹窗显示后的 24小时内不会再次弹出
     */
    fun shouldShowPercentCompleteGuide(): Boolean {
        var mIsShow = false
        val mKeyUserInfoPercentCompleteTimestamp =
            KEY_USER_INFO_PERCENT_COMPLETE_TIMESTAMP + UserSession.account()
        val mTimestamp =
            getSharedPreferences().getLong(mKeyUserInfoPercentCompleteTimestamp, 0)
        val mNow = System.currentTimeMillis()
        // The window is 86,400,000 ms (24 hours). A missing stamp reads 0, so the first call
        // always passes.
        if (mNow - mTimestamp > 24 * 60 * 60 * 1000) {
            mIsShow = true
            // The stamp is renewed as soon as the window has passed, before completeness is
            // checked, so a score of 0 or 80 and above still uses up the day.
            getSharedPreferences().edit()
                .putLong(mKeyUserInfoPercentCompleteTimestamp, mNow).apply()
        }
        // Example: no stamp and completeness 50 give true and store now; a call one hour later
        // sees 3,600,000 ms and gives false. With completeness 90 the first call gives false but
        // still stores the stamp.
        return (mIsShow && getPercentComplete() < 80) && getPercentComplete() > 0
    }


    fun shouldShowVipGuideDialog(): Boolean {
        var mIsShow = false
        val mKeyVipGuideDialogTimestamp = KEY_VIP_GUIDE_DIALOG_TIMESTAMP + UserSession.account()
        val mTimestamp =
            getSharedPreferences().getLong(mKeyVipGuideDialogTimestamp, 0)
        val mNow = System.currentTimeMillis()
        // Same 24-hour rule as the completeness guide, but without a score condition: the call
        // that renews the stamp returns true.
        if (mNow - mTimestamp > 24 * 60 * 60 * 1000) {
            mIsShow = true
            getSharedPreferences().edit()
                .putLong(mKeyVipGuideDialogTimestamp, mNow).apply()
        }
        return mIsShow
    }

    /**
     * 添加主播的管理员列表
     * @param account 管理员的ID
     */
    fun addMyManager(account: String?, superManager: Boolean) {
        if (account.isNullOrEmpty()) return
        val json = getSharedPreferences().getString(
            KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, ""
        )
        // The map holds every account's list, so other accounts' lists are kept on write-back. An
        // empty value, or a null parse result, starts a new map.
        val managerMap: HashMap<String, ArrayList<Manager>> = if (json.isNullOrEmpty()) {
            HashMap<String, ArrayList<Manager>>()
        } else {
            JsonUtils.fromJsonWithType(json, object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type)
                    as HashMap<String, ArrayList<Manager>>? ?: HashMap()
        }
        // An account with no entry starts from an empty list.
        val current: ArrayList<Manager> = managerMap[UserSession.account()] ?: ArrayList()
        // 超级管理员和管理员的身份会有切换这种情况
        val manager = Manager()
        manager.name = account
        manager.isSuperManager = superManager
        // Existing entries with the same name take the new super-manager flag, so a role switch
        // updates in place.
        for (mgr in current) {
            if (mgr.name == manager.name) {
                mgr.isSuperManager = manager.isSuperManager
            }
        }
        // contains uses Manager.equals, so whether a same-named entry counts as present, and is
        // not added twice, depends on that method.
        if (!current.contains(manager)) {
            current.add(manager)
        }
        // Written under the account, or under an empty key when there is no account.
        managerMap[UserSession.account() ?: ""] = current
        getSharedPreferences().edit()
            .putString(
                KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON,
                JsonUtils.toJson(managerMap)
            ).apply()
    }

    /**
     * 存储当前账号的私聊管理员信息
     * @param manager 管理员
     */
    fun addPrivateManager(manager: Manager?) {
        // Same flow as addMyManager, but on the private-chat map, and it stores the given object
        // itself rather than a new Manager.
        if (manager == null) return
        val json = getSharedPreferences().getString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, "")
        val managerMap: HashMap<String, ArrayList<Manager>> =
            if (json.isNullOrEmpty()) HashMap() else {
                JsonUtils.fromJsonWithType(
                    json,
                    object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type
                ) as HashMap<String, ArrayList<Manager>>? ?: HashMap()
            }
        val current: ArrayList<Manager> = managerMap[UserSession.account()] ?: ArrayList()
        // 超级管理员和管理员的身份会有切换这种情况
        for (mgr in current) {
            if (mgr.name == manager.name) {
                mgr.isSuperManager = manager.isSuperManager
            }
        }
        if (!current.contains(manager)) {
            current.add(manager)
        }
        managerMap[UserSession.account() ?: ""] = current
        getSharedPreferences().edit().putString(
            KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, JsonUtils.toJson(managerMap)
        ).apply()
    }

    /**
     * 判断是否存在主播管理员列表内
     */
    fun isMyManager(account: String?): Boolean {
        if (account.isNullOrEmpty()) return false
        val json = getSharedPreferences().getString(
            KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, ""
        )
        val managerMap: HashMap<String, ArrayList<Manager>> = if (json.isNullOrEmpty()) {
            HashMap()
        } else {
            JsonUtils.fromJsonWithType(
                json, object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type
            ) as HashMap<String, ArrayList<Manager>>? ?: HashMap()
        }
        // The probe Manager carries only the name, so the answer depends on how Manager.equals
        // compares.
        val list: ArrayList<Manager> = managerMap[UserSession.account()] ?: ArrayList()
        val manager = Manager()
        manager.name = account
        return list.contains(manager)
    }

    fun isSuperManager(account: String?): Boolean {
        if (account.isNullOrEmpty()) {
            return false
        }
        val json = getSharedPreferences().getString(
            KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, ""
        )
        val managerMap: HashMap<String, ArrayList<Manager>> = if (json.isNullOrEmpty()) {
            HashMap()
        } else {
            JsonUtils.fromJsonWithType(
                json,
                object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type
            ) as HashMap<String, ArrayList<Manager>>? ?: HashMap()
        }
        val list: ArrayList<Manager> = managerMap[UserSession.account()] ?: ArrayList()
        // The first entry whose name matches decides the result; no match gives false.
        for (c in list) {
            if (c.name == account) {
                return c.isSuperManager
            }
        }
        return false
    }

    fun setCachedManagers(list: ArrayList<Manager>?) {
        cachedManagers = list
    }

    /**
     * Held only in memory: it is lost when the process ends and is separate from the stored
     * manager maps.
     */
    private var cachedManagers: ArrayList<Manager>? = null
    fun isCachedManager(): Boolean? {
        // A null or empty cache gives false; otherwise the result is whether the current account
        // is in the list, by Manager.equals.
        if (cachedManagers == null || cachedManagers!!.isEmpty()) {
            return false
        }
        val manager = Manager()
        manager.name = UserSession.account()
        return cachedManagers?.contains(manager)
    }

    /**
     * 移除管理员
     */
    fun removeMyManager(account: String?) {
        if (account.isNullOrEmpty()) return
        val json = getSharedPreferences().getString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, "")
        val managerMap: HashMap<String, ArrayList<Manager>> =
            if (json.isNullOrEmpty()) HashMap() else {
                JsonUtils.fromJsonWithType(
                    json,
                    object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type
                ) as HashMap<String, ArrayList<Manager>>? ?: HashMap()
            }
        val list: ArrayList<Manager> = managerMap[UserSession.account()] ?: ArrayList()
        val removeList = ArrayList<Manager>()
        // Matches are collected first and removed afterwards, because removing from an ArrayList
        // while iterating it with for-in throws ConcurrentModificationException.
        for (s in list) {
            if (s.name == account) removeList.add(s)
        }
        // Every entry with that name is removed, and the list is written back even when nothing
        // matched, possibly as an empty list.
        list.removeAll(removeList)
        managerMap[UserSession.account() ?: ""] = list
        getSharedPreferences().edit()
            .putString(
                KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON,
                JsonUtils.toJson(managerMap)
            ).apply()
    }

    fun removePrivateManager(account: String?) {
        // Unlike removeMyManager, an empty string passes this check and is matched by name.
        if (account == null) return
        val json = getSharedPreferences().getString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, "")
        val managerMap: HashMap<String, ArrayList<Manager>> =
            if (json.isNullOrEmpty()) HashMap() else {
                JsonUtils.fromJsonWithType(
                    json,
                    object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type
                ) as HashMap<String, ArrayList<Manager>>? ?: HashMap()
            }
        val list: ArrayList<Manager> = managerMap[UserSession.account()] ?: ArrayList()
        val removeList = ArrayList<Manager>()
        for (s in list) {
            if (s.name == account) removeList.add(s)
        }
        list.removeAll(removeList)
        managerMap[UserSession.account() ?: ""] = list
        getSharedPreferences().edit()
            .putString(
                KEY_PARAM_PRIVATE_MANAGER_LIST_JSON,
                JsonUtils.toJson(managerMap)
            ).apply()
    }

    /**
     * Delegates to savePrivateManagers and adds nothing of its own.
     */
    fun updatePrivateManagers(list: ArrayList<Manager>?) {
        savePrivateManagers(list)
    }

    /**
     * 用给定列表替换当前账号的私聊管理员列表
     */
    fun savePrivateManagers(list: ArrayList<Manager>?) {
        // A null list changes nothing. Otherwise the current account's list is replaced as a whole
        // (an empty list clears it), and other accounts' entries are re-read and kept.
        if (list == null) return
        val json = getSharedPreferences().getString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, "")
        val managerMap: HashMap<String, ArrayList<Manager>> =
            if (json.isNullOrEmpty()) HashMap() else {
                JsonUtils.fromJsonWithType(
                    json,
                    object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type
                ) as HashMap<String, ArrayList<Manager>>? ?: HashMap()
            }
        managerMap[UserSession.account() ?: ""] = list
        getSharedPreferences().edit()
            .putString(
                KEY_PARAM_PRIVATE_MANAGER_LIST_JSON,
                JsonUtils.toJson(managerMap)
            ).apply()
    }

    fun getCoverWallList(): String? {
        // Returns the raw JSON stored by saveCoverWallList, or an empty string when none is
        // stored.
        return getSharedPreferences().getString(KEY_PARAM_COVERWALL_LIST_JSON, "")
    }

    private const val KEY_DEVICE_ID = "dvs_id"
    /**
     * Generated once and kept under dvs_id; later calls return the kept value. The layout is
     * package-MANUFACTURER/MODEL/PRODUCT/DEVICE/SDK_INT/os.version-UUID, for example
     * pkg-Maker/Model/prod/dev/34/5.10- followed by a random UUID. Because of that random part,
     * the id changes if the stored value is cleared.
     */
    fun getDeviceId(): String {
        val dvsId = getSharedPreferences().getString(KEY_DEVICE_ID, "")
        if (!dvsId.isNullOrEmpty()) {
            return dvsId
        }
        val mDeviceInfo = StringBuilder()
        mDeviceInfo.append(Build.MANUFACTURER).append("/")
        mDeviceInfo.append(Build.MODEL).append("/")
        mDeviceInfo.append(Build.PRODUCT).append("/")
        mDeviceInfo.append(Build.DEVICE).append("/")
        mDeviceInfo.append(Build.VERSION.SDK_INT).append("/")
        mDeviceInfo.append(System.getProperty("os.version"))
        val packageName =
            CommonHelper.getPackageName(EVBaseNetworkClient.getContext())
        val mUniqueCode = UUID.randomUUID().toString()
        val mSequence = StringBuilder()
        // A missing package name only drops that segment and its dash; the device part and the
        // UUID still follow.
        if (!TextUtils.isEmpty(packageName)) {
            mSequence.append(packageName)
            mSequence.append("-")
        }
        if (!TextUtils.isEmpty(mDeviceInfo)) {
            mSequence.append(mDeviceInfo)
            mSequence.append("-")
        }
        if (!TextUtils.isEmpty(mUniqueCode)) {
            mSequence.append(mUniqueCode)
        }
        val deviceId = mSequence.toString()
        if (!TextUtils.isEmpty(deviceId)) {
            getSharedPreferences().edit().putString(KEY_DEVICE_ID, deviceId).apply()
        }
        return deviceId
    }

    /** Whether the user has turned gift effects off in a room; effects are on until then. */
    @Synchronized
    fun isGiftEffectClosed(): Boolean {
        return getSharedPreferences().getBoolean(KEY_GIFT_EFFECT_CLOSED, false)
    }

    @Synchronized
    fun setGiftEffectClosed(closed: Boolean) {
        getSharedPreferences().edit().putBoolean(KEY_GIFT_EFFECT_CLOSED, closed).apply()
    }

    @Synchronized
    fun isGiftAnimationSwitchOn(): Boolean {
        // Defaults to false and uses its own key, separate from the gift effect flag.
        return getSharedPreferences().getBoolean(
            KEY_GIFT_ANIMATION_SWITCH, false
        )
    }

    /**
     * Searches only the current account's private list and returns the first entry whose name
     * matches, or null.
     */
    fun findPrivateManager(name: String): Manager? {
        val list = getSharedPreferences().getString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, "")
        val map: HashMap<String, ArrayList<Manager>> = if (list.isNullOrEmpty()) HashMap() else {
            JsonUtils.fromJsonWithType(
                list,
                object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type
            ) as HashMap<String, ArrayList<Manager>>? ?: HashMap()
        }
        val current: ArrayList<Manager> = map[UserSession.account()] ?: ArrayList()
        for (manager in current) {
            if (manager.name == name) {
                return manager
            }
        }
        return null
    }

    @JvmStatic
    fun getAsset(): MyAssetEntity {
        val json = getSharedPreferences().getString(SP_KEY_ASSET_JSON, "")
        // Each value is a JSON string for one user's asset, looked up by the stored user name.
        val map: HashMap<String, String>? = if (json.isNullOrEmpty()) null
        else JsonUtils.fromJsonWithType(json, object : TypeToken<HashMap<String, String>>() {}.type)
        val user = getUserInfo()
        LogUtils.log("AppLocalConfig","${user?.name}==$json")
        // With no saved profile the lookup key is an empty string.
        val entity = map?.get(getUserInfo()?.name ?: "")
        // Falls back to a new MyAssetEntity when the entry is missing or parsing gives null.
        return JsonUtils.fromJson(entity, MyAssetEntity::class.java)
            ?: MyAssetEntity()
    }

    @JvmStatic
    fun <T> saveAsset(asset: T) {
        val json = getSharedPreferences().getString(SP_KEY_ASSET_JSON, "")
        val map: HashMap<String, String> = (if (json.isNullOrEmpty()) null
        else JsonUtils.fromJsonWithType(json, object : TypeToken<HashMap<String, String>>() {}.type)
                as HashMap<String, String>?) ?: HashMap()
        val userName = getUserInfo()?.name ?: ""
        val userJson = Gson().toJson(asset)
        map.put(userName, userJson)
        getSharedPreferences().edit().putString(SP_KEY_ASSET_JSON, Gson().toJson(map))
            .apply()
    }

    @JvmStatic
    fun getCoverWallSelectId(): Int {
        val json = getSharedPreferences().getString(KEY_COVER_WALL_SELECT_ID, "")
        val map: HashMap<String, Int>? = if (json.isNullOrEmpty()) null
        else JsonUtils.fromJsonWithType(json, object : TypeToken<HashMap<String, Int>>() {}.type)
        // Gives -1 when there is no map or no entry for the stored user.
        return map?.get(getUserInfo()?.name ?: "") ?: -1
    }

    @JvmStatic
    fun saveCoverWallSelectId(selectId: Int) {
        val json = getSharedPreferences().getString(KEY_COVER_WALL_SELECT_ID, "")
        val map: HashMap<String, Int> = (if (json.isNullOrEmpty()) null
        else JsonUtils.fromJsonWithType(json, object : TypeToken<HashMap<String, Int>>() {}.type)
                as HashMap<String, Int>?) ?: HashMap()
        val userName = getUserInfo()?.name ?: ""
        // Replaces only the stored user's entry, or the entry under an empty name when no profile
        // is saved.
        map.put(userName, selectId)
        val stringify = JsonUtils.toJson(map)
        getSharedPreferences().edit().putString(KEY_COVER_WALL_SELECT_ID, stringify)
            .apply()
        "存储的id：$selectId"
    }

    /**
     * Kotlin's default lazy initializes once under a lock. The network client's context must
     * therefore be available before the first access to any stored value.
     */
    private val sharedPreferencesLazy: Lazy<SharedPreferences> =
        lazy {
            EVBaseNetworkClient.getContext()
                .getSharedPreferences("app_local_config", Context.MODE_PRIVATE)
        }

    private fun getSharedPreferences(): SharedPreferences = sharedPreferencesLazy.value

    @JvmStatic
    fun getProfessions(): MutableList<ProfessionInfoEntity> {
        // A null default separates a missing value from a stored one; a missing value gives a new
        // empty list.
        val professionsString = getSharedPreferences().getString(KEY_PARAM_PROFESSION, null)
            ?: return mutableListOf()
        // A null parse result also gives an empty mutable list.
        return JsonUtils.fromJsonWithType(
            professionsString,
            object : TypeToken<List<ProfessionInfoEntity>>() {}.type
        )
            ?: mutableListOf()
    }

    @JvmStatic
    fun saveProfessions(professions: List<ProfessionInfoEntity>?) {
        // A null list leaves the stored list unchanged, while an empty list is still written.
        if (professions == null) return
        val professionsString = JsonUtils.toJson(professions)
        getSharedPreferences().edit().putString(KEY_PARAM_PROFESSION, professionsString)
            .apply()
    }
}

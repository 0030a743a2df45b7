/*
 * Stores two independent JSON configuration blobs in shared preferences and exposes their fields
 * as read-only properties. Nothing is cached: every property read goes through appConfigEntity or
 * newBaseInfoEntity, which re-read and re-parse the stored JSON, so a value reflects the latest
 * save. Until the matching save has run, or if parsing fails, the entity is null. Getters then
 * fall back to null, an empty string, an empty list or false, depending on the property.
 */
package com.talteren.network

import android.text.TextUtils
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.BoostOption
import com.talteren.network.bean.CertificationEntity
import com.talteren.network.bean.NewBaseInfoEntity
import com.talteren.network.bean.ShareEntity

object AppConfig {

    /**
     * Preference key for the older config blob, written by saveAppConfig and read by
     * readAppConfig; saving either blob never touches the other key.
     */
    private const val SP_KEY_CONFIG_JSON = "SP_KEY_CONFIG_JSON"//基本信息 老
    private const val SP_KEY_CONFIG_JSON_NEW = "SP_KEY_CONFIG_JSON_NEW"//基本信息 新

    /**
     * Preferences are obtained lazily through SharedPreferencesInit on first use, so nothing is
     * touched until a read or save happens.
     */
    private val mSharedPreferences by lazy(SharedPreferencesInit)

    /**
     * Computed on every access, so a single property read costs one preference lookup plus one
     * full JSON parse.
     */
    private val appConfigEntity: AppConfigEntity?
        get() = readAppConfig()

    private val newBaseInfoEntity: NewBaseInfoEntity?
        get() = readNewBaseInfo()

    /**
     * Yields null when the key was never written or when JSON parsing throws; the exception is
     * printed and swallowed rather than propagated.
     */
    private fun readAppConfig(): AppConfigEntity? {
        return try {
            mSharedPreferences.getString(SP_KEY_CONFIG_JSON, null)?.let {
                JsonUtils.fromJson(it, AppConfigEntity::class.java)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * toJson runs before the editor is opened, so if serialization throws, the previously stored
     * JSON stays intact. Because apply updates the in-memory preferences immediately, a read right
     * after this call already sees the new value.
     */
    @JvmStatic
    fun saveAppConfig(appConfigEntity: AppConfigEntity) {
        try {
            val json = JsonUtils.toJson(appConfigEntity)
            mSharedPreferences.edit().putString(SP_KEY_CONFIG_JSON, json).apply()
            LogUtils.log("kongqwdddddg","配置保存成功")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Same null-on-missing or null-on-failure contract as readAppConfig, but for the newer blob.
     * It feeds dailyRechargeUrl, firstRechargeDescUrl, viewPrivilegesUrl, audienceDescUrl and
     * barrageCostStr.
     */
    private fun readNewBaseInfo(): NewBaseInfoEntity? {
        return try {
            mSharedPreferences.getString(SP_KEY_CONFIG_JSON_NEW, null)?.let {
                JsonUtils.fromJson(it, NewBaseInfoEntity::class.java)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Logs the full serialized JSON before writing it; as with saveAppConfig, a serialization
     * failure leaves the stored value unchanged.
     */
    @JvmStatic
    fun saveNewBaseInfo(appConfigEntity: NewBaseInfoEntity) {
        try {
            val json = JsonUtils.toJson(appConfigEntity)
            LogUtils.log("updateNew", json)
            mSharedPreferences.edit().putString(SP_KEY_CONFIG_JSON_NEW, json).apply()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /*倒计时充值页*/
    val dailyRechargeUrl: String?
        get() = newBaseInfoEntity?.dailyRechargeUrl

    @JvmStatic
    val gmShopUrl: String?
        get() = appConfigEntity?.gmShopURL
    /**
     * 首冲礼包说明连接
     */
    val firstRechargeDescUrl: String?
        get() = newBaseInfoEntity?.firstRechargeDescUrl

    /**
     * Calls readAppConfig directly, which behaves the same as going through the appConfigEntity
     * property.
     */
    @JvmStatic
    val liveBroadcastDesc: String?
        get() {
            return readAppConfig()?.liveBroadcastDesc
        }
    @get:JvmStatic
    val bvUrl : String?
        /**
         * 飞屏说明页
         */
        get() = appConfigEntity?.bvUrl

    /**
     * Null both when no config is stored and when the field itself is absent, so callers must
     * supply their own default.
     */
    val videoMinDuration:Long?
        get()= appConfigEntity?.videoMinDuration


    /**
     * 点击直播间右上角排行榜直接跳人
     */
    @JvmStatic
    val isRankClickEmpty: Boolean
        get() = appConfigEntity?.rankClick.isNullOrEmpty()
    /**
     * 是否需要显示ta的房间标识
     */
    @JvmStatic
    val hasChatTASign: Boolean
        get() = !appConfigEntity?.chatTASign.isNullOrEmpty()
    /**
     * 是否需要显示私信标识
     */
    @JvmStatic
    val hasChatRPSign: Boolean
        get() = !appConfigEntity?.chatRPSign.isNullOrEmpty()
    /**
     * 是否需要显示粉丝团标识
     */
    @JvmStatic
    val hasFansClubSign: Boolean
        get() = !appConfigEntity?.fansClubSign.isNullOrEmpty()
    /**
     * 是否有视频聊天图标
     */
    val hasVideoPyHash: Boolean
        get() = !appConfigEntity?.videoPyHash.isNullOrEmpty()

    /**
     * Linear scan that compares each entry's id, turned into a string, with the given id, and the
     * first match wins. For example, an entry with id 3 matches "3". A missing match, a null id or
     * a null name all give an empty string. Reading certModelList parses the stored config once
     * per call.
     */
    @JvmStatic
    fun getCertName(id: String?): String {
        for (entityListBean in certModelList) {
            if (entityListBean.id.toString() == id) {
                return entityListBean.name ?: ""
            }
        }
        return ""
    }

    /**
     * The empty fallback is a new list on each access, and changes to the returned list are never
     * written back to preferences.
     */
    @JvmStatic
    val certModelList : ArrayList<CertificationEntity>
        get() = appConfigEntity?.certModelList ?: arrayListOf()
    /**
     * 连麦的标签，默认连麦
     */
    val hasMlDesc: Boolean
        get() = !appConfigEntity?.mlDesc.isNullOrEmpty()
    /**
     * 语音的标签 默认语音
     */
    val hasMicSign: Boolean
        get() = !appConfigEntity?.micSign.isNullOrEmpty()

    /**
     * Like the other has flags, this is false when the config is missing or the field is null or
     * empty. isRankClickEmpty has the opposite sense and is true in those same cases.
     */
    val hasVideoPmDesc: Boolean
        get() = !appConfigEntity?.videoPmDesc.isNullOrEmpty()
    /**
     * 免费礼物id
     */
    @JvmStatic
    val freeGiftId: String
        get() = appConfigEntity?.freeGiftID.orEmpty()
    /**
     * 快捷礼物id
     */
    @JvmStatic
    val quickGiftId: String
        get() = appConfigEntity?.quickGiftID.orEmpty()
    /**
     * 计时礼物的时间选项
     */
    @JvmStatic
    val giftSendingOptionList: ArrayList<Int>
        get() = appConfigEntity?.giftSendingOptionList ?: arrayListOf()

    @JvmStatic
    val meiqiaAccessKey: String?
        get() = appConfigEntity?.meiqiaAccessKey

    @JvmStatic
    val dcoinShareUrl: String?
        get() = appConfigEntity?.dcoinShareURL

    /**
     * psp文件的md5
     */
    @JvmStatic
    val pspMd5: String?
        get() = appConfigEntity?.pspMD5

    /**
     * 默认封面
     */
    @JvmStatic
    val defaultCoverWall: String?
        get() = appConfigEntity?.defaultCoverWall

    /**
     * False until a config containing a non-empty pkSign has been saved.
     */
    val hasPkSign: Boolean
        get() = !appConfigEntity?.pkSign.isNullOrEmpty()
    /*PK背景图*/
    @JvmStatic
    val pkBg: String?
        get() = appConfigEntity?.pkBg
    /**
     * 是否有主播许愿标签说明
     */
    val hasWishDesc: Boolean
        get() = !TextUtils.isEmpty(appConfigEntity?.wishDesc)

    @JvmStatic
    val registerAwardDesc: String?
        get() = appConfigEntity?.registerAwardDesc
    /**
     * 充值协议
     */
    @JvmStatic
    val topUpAgreementUrl: String
        get() = appConfigEntity?.topUpAgreementURL.orEmpty()

    /** 用户协议 */
    @JvmStatic
    val userAgreementUrl: String
        get() = appConfigEntity?.userAgreementURL.orEmpty()

    /** 隐私政策 */
    @JvmStatic
    val privacyAgreementUrl: String
        get() = appConfigEntity?.privacyAgreementURL.orEmpty()

    @JvmStatic
    val bigWheelUrl: String?
        get() = appConfigEntity?.bigWheelURL

    /**
     * Mapped to an empty string rather than null, so callers cannot tell a missing config from an
     * empty URL.
     */
    @JvmStatic
    val userCertUrl: String
        get() = appConfigEntity?.userCertUrl.orEmpty()

    /**
     * 邀请好友赚取钻石
     */
    @JvmStatic
    val shareInfoList: ArrayList<ShareEntity>
        get() = appConfigEntity?.shareInfoList ?: arrayListOf()
    /**
     * 小时榜的链接
     */
    @JvmStatic
    val hourRankUrl: String?
        get() =appConfigEntity?.hourRankUrl
    /**
     * 主播的PK是否有单方切磋文案支持
     */
    val hasOneSidePkDesc: Boolean
        get() = !TextUtils.isEmpty(appConfigEntity?.oneSidePkDesc)

    /**
     * 主播单方切磋前的支持状态
     */
    val hasOneSidePkJumpDesc: Boolean
        get() = !TextUtils.isEmpty(appConfigEntity?.oneSidePkJumpDesc)

    val anLiveUrl: String?
        get() = appConfigEntity?.anLiveUrl


    val webRechargeUrl: String?
        get() = appConfigEntity?.webRechargeUrl

    /**
     * Read from the newer blob, so it depends on saveNewBaseInfo rather than saveAppConfig having
     * run.
     */
    val viewPrivilegesUrl: String?
        get() = newBaseInfoEntity?.viewPrivilegesUrl

    /**
     * 我的任务
     */
    @JvmStatic
    val myTaskUrl: String?
        get() = appConfigEntity?.myTaskURL

    /*我的等级*/
    val myLevelUrl: String?
        get() = appConfigEntity?.myLevelURL

    /* 直播间右侧的功能 */
    val liveRightMenu: List<Int?>?
        get() = appConfigEntity?.liveRightMenu

    /**
     * 我的头衔
     */
    val myTitleUrl: String?
        get() = appConfigEntity?.myTitleURL

    /**
     * 我的成就
     */
    val myAchievementUrl: String?
        get() = appConfigEntity?.myAchievementURL

    /**
     * 观众版说明连接
     */
    val audienceDescUrl: String
        get() = newBaseInfoEntity?.audienceDescUrl.orEmpty()

    /**
     * 许愿加成候选数组
     */
    val wishBoostOptionList: ArrayList<BoostOption>?
        get() = appConfigEntity?.wishBoostOptionList

    /**
     * Also sourced from the newer blob and nullable when that blob is missing.
     */
    val barrageCostStr : String?
        get() = newBaseInfoEntity?.barrageCostStr

    /**
     * Empty string when the config or the field is missing.
     */
    val broadcastChannel: String
        get()  = appConfigEntity?.broadcastChannel.orEmpty()

    /*预设评论话题*/
    @JvmStatic
    val livePresetCommentList: ArrayList<String>?
        get() = appConfigEntity?.livePresetCommentList
    /*声网*/
    @JvmStatic
    val agoraAppId: String
        get() = appConfigEntity?.agoraAppID.orEmpty()

    /*腾讯云*/
    @JvmStatic
    val trtcAppId: String
        get() = appConfigEntity?.trtcConfig?.appId.orEmpty()

    /**
     * Both steps are null-safe, so a missing config, a missing trtcConfig or a missing bizId all
     * yield an empty string.
     */
    @JvmStatic
    val trtcBizId: String
        get() = appConfigEntity?.trtcConfig?.bizId.orEmpty()

    /**
     * Same empty-string fallback as trtcAppId and trtcBizId, read from the same nested trtcConfig
     * object.
     */
    @JvmStatic
    val trtcSdkAppId: String
        get() = appConfigEntity?.trtcConfig?.sdkappId.orEmpty()
}

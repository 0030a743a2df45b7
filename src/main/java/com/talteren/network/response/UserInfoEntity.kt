/*
 * Describes one user's profile as parsed by Gson, with each stored field bound to a JSON key
 * through @SerializedName. It is Serializable so it can pass through Java serialization. Fields
 * keep their initial values (false, 0, null or an empty string) when the JSON lacks their key. A
 * few read-only properties are derived rather than parsed: isVip from certification, isManager and
 * isSuperManager from managerLevel, and isBindingPhone from phoneAuth. The companion object only
 * holds string and integer constants for gender, auth types, follow state, level kinds and title
 * colors, and nothing in the class reads them.
 */
package com.talteren.network.response

import com.brivatix.common.util.NumberUtils
import com.talteren.network.bean.CoverWall
import com.talteren.network.bean.PersonalInfo
import com.talteren.network.bean.TagEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding
 * or removing fields makes previously serialized instances fail to deserialize.
 */
class UserInfoEntity : Serializable {

    /**
     * The private setter means outside code cannot change it; the value comes from Gson writing
     * the field by reflection, or it stays false when the key is absent.
     */
    @SerializedName("realNameAuth")
    var realNameAuth = false
        private set

    @SerializedName("personalInfo")
    var personalInfo: PersonalInfo? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("nickname")
    var nickname: String? = null

    @SerializedName("logoUrl")
    var avatar: String? = ""

    @SerializedName("level")
    var userLevel: String? = ""

    @SerializedName("vipLevel")
    var vipLevel: String? = null

    @SerializedName("anchorLevel")
    var anchorLevel: String? = null

    @SerializedName("nobleLevel")
    var nobleLevel: String? = ""

    @SerializedName("gender")
    var sex: String? = null

    @SerializedName("birthday")
    var birthday: String? = null

    @SerializedName("acLocation")
    var acLocation: String? = null

    @SerializedName("location")
    var location: String? = null
    @SerializedName("titleName")
    var titleName: String? = null

    @SerializedName("titleColor")
    var titleColor: String? = null

    @SerializedName("imUser")
    var imUser: String? = null

    @SerializedName("followCount")
    var followCount: String? = ""

    @SerializedName("fansCount")
    var fansCount: String? = ""

    @SerializedName("followed")
    var followed: Boolean = false

    @SerializedName("friend_count")
    var friendCount: Int = 0

    @SerializedName("blocked")
    var blocked: Boolean = false

    /**
     * This field is bound to listStealth, so keep that annotation string if the property is
     * renamed.
     */
    @SerializedName("listStealth")
    var liveStealth: Boolean = false

    @SerializedName("livingCount")
    var livingCount: String? = null

    @SerializedName("imagesCount")
    var imagesCount: String? = null

    @SerializedName("living")
    var living = false

    // 昵称是否正在审核中
    @SerializedName("nicknameCreting")
    var nicknameCreting = false
    /**
     * 头像是否正在审核
     */
    @SerializedName("avatarCerting")
    var avatarCerting = false

    @SerializedName("tag")
    var tags: ArrayList<TagEntity>? = null

    @SerializedName("shareUrl")
    var shareUrl: String? = null

    @SerializedName("inviteUrl")
    var inviteUrl: String? = null

    @SerializedName("trendsCount")
    var trendsCount: String? = ""

    @SerializedName("cycleCount")
    var cycleCount: String? = null

    // 用户是否是大V :moreThanZero:大V  lessThanZero:非大V
    /**
     * 是否大V用户
     */
    val isVip: Boolean
        get() = NumberUtils.parseInt(certification, 0) > 0

    /**
     * isVip reads this through NumberUtils.parseInt with default 0: "3" gives true and "0" gives
     * false.
     */
    @SerializedName("certification")
    var certification: String? = null

    @SerializedName("userToken")
    var userToken: String? = null

    @SerializedName("fansGroupName")
    var fansGroupName: String? = null

    @SerializedName("fansGroupLevel")
    var fansGroupLevel: String? = null
    @SerializedName("fansGroupType")
    var fansGroupType: String? = null

    @SerializedName("imTokenInfo")
    var imTokenInfo: ImTokenInfoEntity? = null

    @SerializedName("guildTag")
    var guildTag: UserGuildTagEntity? = null

    @SerializedName("audio_count")
    var audioCount: Int = 0

    @SerializedName("registerTime")
    var registerTime: Long = 0

    /**
     * This can be set only inside the class or by Gson's reflection, so callers can read the list
     * but cannot replace it.
     */
    @SerializedName("coverWall")
    var coverWall: List<CoverWall>? = null
        private set

    // 备注信息
    @SerializedName("remarks")
    var remarks: String? = null

    @SerializedName("userBadge")
    var userBadge: Int = 0

    /**
     * 是否喜欢
     */
    @SerializedName("like")
    var like: Int = 0

    /**
     * 是否不喜欢
     */
    @SerializedName("dislike")
    var dislike: Int = 0

    /**
     * 背景挂件是否启用
     */
    @SerializedName("userPendant")
    var userPendant: Int = 0

    /**
     * 个性签名
     */
    @SerializedName("signature")
    var signature: String = ""

    @SerializedName("sendecoin")
    var sendecoin: String = ""

    /**
     * 管理员等级
     */
    @SerializedName("managerLevel")
    var managerLevel: Int = 0

    /**
     * 太阳级
     */
    @SerializedName("solarLevel")
    var solarLevel: String? = null

    /**
     * Like coverWall, isCert and soloStatus below have private setters, so they hold only what was
     * parsed from JSON.
     */
    @SerializedName("is_cert")
    var isCert: Int = 0
        private set

    @SerializedName("solo_status")
    var soloStatus: Int = 0
        private set

    /**
     * These are exact comparisons: managerLevel 3 makes isSuperManager true but isManager false,
     * and any level other than 2 or 3 makes both false.
     */
    val isManager: Boolean
        get() = managerLevel == 2

    val isSuperManager: Boolean
        get() = managerLevel == 3

    /**
     * isBindingPhone returns this flag directly, so the two always agree.
     */
    @SerializedName("phoneAuth")
    var phoneAuth: Boolean = false

    /**
     *是否绑定手机
     */
    val isBindingPhone: Boolean
        get() = phoneAuth

    var auth: ArrayList<UserAuthEntity>? = null
        get() = field ?: ArrayList()

    /**
     * All values are const val, which Kotlin inlines at each use site, so changing one means
     * recompiling every module that uses it.
     */
    companion object {
        const val GENDER_MALE = "male"
        const val GENDER_FEMALE = "female"



        const val AUTH_TYPE_QQ = "qq"
        const val AUTH_TYPE_WEIXIN = "weixin"
        const val AUTH_TYPE_SINA = "sina"
        const val AUTH_TYPE_PHONE = "phone"
        const val AUTH_TYPE_NAME = "name"


        const val IS_SIGN_IN = 1

        const val FOLLOWED = 1
        const val UN_FOLLOWED = 0


        const val USER_LEVEL_TYPE_LEVEL = 1
        const val USER_LEVEL_TYPE_VIP_LEVEL = 2
        const val USER_LEVEL_TYPE_ANCHOR_LEVEL = 3
        const val USER_LEVEL_TYPE_AUTHORITY_VIP_LEVEL = 4
        const val USER_LEVEL_TYPE_NOBLE_LEVEL = 5
        const val USER_LEVEL_TYPE_NOBLE_JOIN_LEVEL = 6// 加入直播间时的图标
        const val USER_LEVEL_TYPE_NOBLE_HEAD_LEVEL = 7//头像边框
        const val USER_LEVEL_TYPE_NOBLE_INFO_LEVEL = 8
        const val USER_LEVEL_TYPE_BADGE_LEVEL = 9


        const val LEVEL_TYPE_LIVE = 3
        const val LEVEL_TYPE_WEALTH = 2
        const val LEVEL_TYPE_GROW_UP = 1

        const val TITLE_COLOR_PURPLE = 3
        const val TITLE_COLOR_BLACK = 2
        const val TITLE_COLOR_BLUE = 1
        const val TITLE_COLOR_RED = 0

        const val IS_VIP = 1

    }

    /**
     * The string is written by hand: it prints the fields up to soloStatus but leaves out
     * phoneAuth and auth, and any new field must be added here to appear.
     */
    override fun toString(): String {
        return "UserInfoEntity(realNameAuth=$realNameAuth, personalInfo=$personalInfo, name=$name, nickname=$nickname, avatar=$avatar, userLevel=$userLevel, vipLevel=$vipLevel, anchorLevel=$anchorLevel, nobleLevel=$nobleLevel, sex=$sex, birthday=$birthday, acLocation=$acLocation, location=$location, titleName=$titleName, titleColor=$titleColor, imUser=$imUser, followCount=$followCount, friendCount=$friendCount, fansCount=$fansCount, followed=$followed, blocked=$blocked, liveStealth=$liveStealth, livingCount=$livingCount, imagesCount=$imagesCount, living=$living, nicknameCreting=$nicknameCreting, avatarCerting=$avatarCerting, tags=$tags, shareUrl=$shareUrl, inviteUrl=$inviteUrl, trendsCount=$trendsCount, cycleCount=$cycleCount, certification=$certification, userToken=$userToken, fansGroupName=$fansGroupName, fansGroupLevel=$fansGroupLevel, fansGroupType=$fansGroupType, imTokenInfo=$imTokenInfo, guildTag=$guildTag, audioCount=$audioCount, registerTime=$registerTime, coverWall=$coverWall, remarks=$remarks, userBadge=$userBadge, like=$like, dislike=$dislike, userPendant=$userPendant, signature='$signature', sendecoin='$sendecoin', managerLevel=$managerLevel, solarLevel=$solarLevel, isCert=$isCert, soloStatus=$soloStatus)"
    }


}

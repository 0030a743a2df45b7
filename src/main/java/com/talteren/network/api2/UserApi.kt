package com.talteren.network.api2

import com.lorvedor.sdk.network.response.BaseResponse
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

import io.reactivex.m

import java.util.HashMap

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.y.f_2
import retrofit2.y.o
import retrofit2.y.u

/**
 * Every method takes all of its parameters as one String-keyed map, so the compiler checks no key
 * names or value types. Each caller must supply exactly what the endpoint expects.
 */
interface UserApi {

    @o("userresetpassword")
    @JvmSuppressWildcards
    fun resetPassword(@u param : Map<String, Any>): m<BaseResponse<Any>>

    /**
     * This uses the same "messageitemlist" path as getNotificationInfoList but is parsed as
     * NewMessageItemEntityArray. HashMap is invariant, so no wildcard is generated for this
     * parameter either way.
     */
    @o("messageitemlist")
    @JvmSuppressWildcards
    fun getMessageItemList(@u param : HashMap<String, Any>): m<BaseResponse<NewMessageItemEntityArray>>

    /**
     * Only the prepare step has a payload type. cashOutAliPay, on its own "alipaycashout" path,
     * returns BaseResponse<Any>.
     */
    @f_2("alipaycashoutprepare")
    @JvmSuppressWildcards
    fun prepareAliPayCashout(@u param : Map<String, Any>): m<BaseResponse<AliPayPrepareEntity>>

    /**
     * Calls typed BaseResponse<Any> declare no payload, so callers can rely only on the wrapper.
     */
    @f_2("videoremove")
    @JvmSuppressWildcards
    fun removeVideo(@u param : Map<String, Any>): m<BaseResponse<Any>>

    @f_2("deviceonline")
    @JvmSuppressWildcards
    fun getOnlineDevice(@u param : Map<String, Any>): m<BaseResponse<DeviceEntity>>

    @o("wordcheck")
    @JvmSuppressWildcards
    fun checkWord(@u param : Map<String, Any>): m<BaseResponse<String>>

    @o("userauthbind")
    @JvmSuppressWildcards
    fun bindUserAuth(@u param : Map<String, Any>): m<BaseResponse<Any>>

    @f_2("getnobleinfo")
    @JvmSuppressWildcards
    fun getNobleInfo(@u param : Map<String, Any>): m<BaseResponse<VipCenterEntity>>

    @f_2("recommendusers")
    @JvmSuppressWildcards
    fun getRecommendedUsers(@u param : Map<String, Any>): m<BaseResponse<UserEntityArray>>

    @f_2("usertaglist")
    @JvmSuppressWildcards
    fun getUserTagList(@u param: Map<String, Any>): m<BaseResponse<TagEntityArray>>

    @f_2("usereditremarks")
    @JvmSuppressWildcards
    fun editUserRemarks(@u param: Map<String, Any>): m<BaseResponse<Any>>

    @f_2("getkeywordrecommend")
    @JvmSuppressWildcards
    fun getKeywordRecommendations(@u param: Map<String, Any>): m<BaseResponse<SearchKeywordsEntity>>

    /**
     * checkInitPassword and initPassword share CheckPasswordEntity as their result type.
     */
    @f_2("checkinitpassword")
    @JvmSuppressWildcards
    fun checkInitPassword(@u param: Map<String, Any>): m<BaseResponse<CheckPasswordEntity>>

    @f_2("userauthcheck")
    @JvmSuppressWildcards
    fun checkUserAuth(@u param : Map<String, Any>): m<BaseResponse<Any>>

    /**
     * reportUser, reportGroup and reportVideo all hit "...inform" paths and return
     * BaseResponse<String>.
     */
    @f_2("userinform")
    @JvmSuppressWildcards
    fun reportUser(@u param : Map<String, Any>): m<BaseResponse<String>>

    @f_2("usersearch")
    @JvmSuppressWildcards
    fun searchUsers(@u param : Map<String, Any>): m<BaseResponse<UserEntityArray>>

    @f_2("personallist")
    @JvmSuppressWildcards
    fun getPersonalList(@u param : Map<String, Any>): m<BaseResponse<PersonalListEntityArray>>

    @f_2("weibofindfriends")
    @JvmSuppressWildcards
    fun getWeiboFriends(@u param : Map<String, Any>): m<BaseResponse<WeiboUserEntityArray>>

    @f_2("smssendnew")
    @JvmSuppressWildcards
    fun sendSms(@u param: Map<String, Any>): m<BaseResponse<SMSEntity>>

    @f_2("userauthunbind")
    @JvmSuppressWildcards
    fun unbindUserAuth(@u param: Map<String, Any>): m<BaseResponse<Any>>

    @f_2("groupinform")
    @JvmSuppressWildcards
    fun reportGroup(@u param: Map<String, Any>): m<BaseResponse<String>>

    @f_2("initpassword")
    @JvmSuppressWildcards
    fun initPassword(@u param: Map<String, Any>): m<BaseResponse<CheckPasswordEntity>>

    /**
     * This shares "getcontributor" with getRiceRollContributors but reads the reply as
     * NewRiceRollContributorEntityArray.
     */
    @f_2("getcontributor")
    @JvmSuppressWildcards
    fun getNewRiceRollContributors(@u param: Map<String, Any>): m<BaseResponse<NewRiceRollContributorEntityArray>>

    @f_2("buynoble")
    @JvmSuppressWildcards
    fun buyNoble(@u param: Map<String, Any>): m<BaseResponse<VipEntity>>

    @o("authphonechange")
    @JvmSuppressWildcards
    fun changeAuthPhone(@u param: Map<String, Any>): m<BaseResponse<Any>>

    @f_2("alipaybind")
    @JvmSuppressWildcards
    fun bindAliPay(@u param: Map<String, Any>): m<BaseResponse<Any>>

    @f_2("assetsranklist")
    @JvmSuppressWildcards
    fun getAssetsRankList(@u param: Map<String, Any>): m<BaseResponse<AssetsRankEntityArray>>

    @f_2("userremarks")
    @JvmSuppressWildcards
    fun getUserRemarks(@u param: Map<String, Any>): m<BaseResponse<UserRemarks>>

    @f_2("usertagset")
    @JvmSuppressWildcards
    fun setUserTags(@u param: Map<String, Any>): m<BaseResponse<String>>

    @f_2("videoinform")
    @JvmSuppressWildcards
    fun reportVideo(@u param: Map<String, Any>): m<BaseResponse<String>>

    /**
     * This uses the same "getcontributor" path as getNewRiceRollContributors. The method a caller
     * picks decides which entity type the same response is parsed into.
     */
    @f_2("getcontributor")
    @JvmSuppressWildcards
    fun getRiceRollContributors(@u param: Map<String, Any>): m<BaseResponse<RiceRollContributorEntityArray>>

    /**
     * Both hot-user lists parse into AttentionEntityArray, not the UserEntityArray used by
     * recommendusers, usersearch and usernearby.
     */
    @f_2("customrecommendhotusers")
    @JvmSuppressWildcards
    fun getCustomRecommendedHotUsers(@u param : Map<String, Any>): m<BaseResponse<AttentionEntityArray>>

    @o("modifypassword")
    @JvmSuppressWildcards
    fun modifyPassword(@u param : Map<String, Any>): m<BaseResponse<Any>>

    @f_2("useriscertification")
    @JvmSuppressWildcards
    fun getUserCertificationResult(@u param : Map<String, Any>): m<BaseResponse<UserCertificationResultEntity>>

    @f_2("alipaycashout")
    @JvmSuppressWildcards
    fun cashOutAliPay(@u param : Map<String, Any>): m<BaseResponse<Any>>

    @f_2("usersettinginfo")
    @JvmSuppressWildcards
    fun getUserSettings(@u param : Map<String, Any>): m<BaseResponse<UserSettingEntity>>

    /**
     * The list call returns OneToOneArrayEntity, while solomatch returns a single OneToOneEntity.
     */
    @f_2("sololist")
    @JvmSuppressWildcards
    fun getSoloList(@u param : Map<String, Any>): m<BaseResponse<OneToOneArrayEntity>>

    @f_2("recommendhotusers")
    @JvmSuppressWildcards
    fun getRecommendedHotUsers(@u param : Map<String, Any>): m<BaseResponse<AttentionEntityArray>>

    @f_2("usereditsetting")
    @JvmSuppressWildcards
    fun editUserSettings(@u param : Map<String, Any>): m<BaseResponse<Any>>

    @f_2("solomatch")
    @JvmSuppressWildcards
    fun matchSolo(@u param : Map<String, Any>): m<BaseResponse<OneToOneEntity>>

    @f_2("smsverify")
    @JvmSuppressWildcards
    fun verifySms(@u param: Map<String, Any>): m<BaseResponse<SMSVerifyEntity>>

    /**
     * This shares the "messageitemlist" endpoint with getMessageItemList, and only the type the
     * body is read into differs. A change to the server's list shape affects both methods.
     */
    @o("messageitemlist")
    @JvmSuppressWildcards
    fun getNotificationInfoList(@u param : HashMap<String, Any>): m<BaseResponse<NotificationInfoEntityArray>>

    @f_2("usernearby")
    @JvmSuppressWildcards
    fun getNearbyUsers(@u param : Map<String, Any>): m<BaseResponse<UserEntityArray>>

    @f_2("userupdategps")
    @JvmSuppressWildcards
    fun updateUserGps(@u param : Map<String, Any>): m<BaseResponse<String>>
}

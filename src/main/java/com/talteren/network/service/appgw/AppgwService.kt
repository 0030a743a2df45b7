/*
 * Declares endpoints that each take their parameters through @QueryMap and return a cold
 * Observable of the SDK's BaseResponse wrapper. Nothing is sent until subscription, and each
 * subscription sends the request again. GET and POST are mixed, but no method declares a body. So
 * even the POST calls carry every parameter in the URL query string and send an empty body. Paths
 * have no leading slash and resolve relative to the base URL. The messageitemlist and
 * getcontributor paths are each declared twice, with different payload types.
 */
package com.talteren.network.service.appgw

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

import io.reactivex.Observable

import java.util.HashMap

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface AppgwService {

    /**
     * Retrofit sends each map value as its toString(). A null key or null value throws
     * IllegalArgumentException before anything is sent.
     */
    @POST("userresetpassword")
    @JvmSuppressWildcards
    fun resetPassword(@QueryMap param : Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * Posts to the same messageitemlist path as messageItemNotifications but parses the payload as
     * NewMessageItemEntityArray. The method a caller picks decides which model the reply becomes.
     */
    @POST("messageitemlist")
    @JvmSuppressWildcards
    fun messageItemList(@QueryMap param : HashMap<String, Any>): Observable<BaseResponse<NewMessageItemEntityArray>>

    @GET("alipaycashoutprepare")
    @JvmSuppressWildcards
    fun alipayCashPrepare(@QueryMap param : Map<String, Any>): Observable<BaseResponse<AliPayPrepareEntity>>

    @GET("videoremove")
    @JvmSuppressWildcards
    fun videoRemove(@QueryMap param : Map<String, Any>): Observable<BaseResponse<Any>>

    @GET("deviceonline")
    @JvmSuppressWildcards
    fun deviceOnline(@QueryMap param : Map<String, Any>): Observable<BaseResponse<DeviceEntity>>

    /**
     * The payload is declared as a bare String, as it is for the inform, usertagset and
     * userupdategps calls.
     */
    @POST("wordcheck")
    @JvmSuppressWildcards
    fun wordcheck(@QueryMap param : Map<String, Any>): Observable<BaseResponse<String>>

    @POST("userauthbind")
    @JvmSuppressWildcards
    fun userAuthBind(@QueryMap param : Map<String, Any>): Observable<BaseResponse<Any>>

    @GET("getnobleinfo")
    @JvmSuppressWildcards
    fun getNobleInfo(@QueryMap param : Map<String, Any>): Observable<BaseResponse<VipCenterEntity>>

    @GET("recommendusers")
    @JvmSuppressWildcards
    fun recommenduser(@QueryMap param : Map<String, Any>): Observable<BaseResponse<UserEntityArray>>

    @GET("usertaglist")
    @JvmSuppressWildcards
    fun usertaglist(@QueryMap param: Map<String, Any>): Observable<BaseResponse<TagEntityArray>>

    @GET("usereditremarks")
    @JvmSuppressWildcards
    fun userEditRemarks(@QueryMap param: Map<String, Any>): Observable<BaseResponse<Any>>

    @GET("getkeywordrecommend")
    @JvmSuppressWildcards
    fun getKeywords(@QueryMap param: Map<String, Any>): Observable<BaseResponse<SearchKeywordsEntity>>

    /**
     * Parses into the same CheckPasswordEntity type that initPassword returns.
     */
    @GET("checkinitpassword")
    @JvmSuppressWildcards
    fun checkInitPassword(@QueryMap param: Map<String, Any>): Observable<BaseResponse<CheckPasswordEntity>>

    @GET("userauthcheck")
    @JvmSuppressWildcards
    fun authPhoneCheck(@QueryMap param : Map<String, Any>): Observable<BaseResponse<Any>>

    @GET("userinform")
    @JvmSuppressWildcards
    fun userinformation(@QueryMap param : Map<String, Any>): Observable<BaseResponse<String>>

    @GET("usersearch")
    @JvmSuppressWildcards
    fun usersearch(@QueryMap param : Map<String, Any>): Observable<BaseResponse<UserEntityArray>>

    @GET("personallist")
    @JvmSuppressWildcards
    fun personallist(@QueryMap param : Map<String, Any>): Observable<BaseResponse<PersonalListEntityArray>>

    @GET("weibofindfriends")
    @JvmSuppressWildcards
    fun weibofindfriends(@QueryMap param : Map<String, Any>): Observable<BaseResponse<WeiboUserEntityArray>>

    /**
     * Each subscription sends this request again, so retrying the Observable issues another send.
     */
    @GET("smssendnew")
    @JvmSuppressWildcards
    fun sendSMS(@QueryMap param: Map<String, Any>): Observable<BaseResponse<SMSEntity>>

    @GET("userauthunbind")
    @JvmSuppressWildcards
    fun userAuthUnbind(@QueryMap param: Map<String, Any>): Observable<BaseResponse<Any>>

    @GET("groupinform")
    @JvmSuppressWildcards
    fun groupinformation(@QueryMap param: Map<String, Any>): Observable<BaseResponse<String>>

    @GET("initpassword")
    @JvmSuppressWildcards
    fun initPassword(@QueryMap param: Map<String, Any>): Observable<BaseResponse<CheckPasswordEntity>>

    /**
     * Sends the same GET getcontributor request as getcontributorList, but parses the payload as
     * NewRiceRollContributorEntityArray.
     */
    @GET("getcontributor")
    @JvmSuppressWildcards
    fun getcontributorNewList(@QueryMap param: Map<String, Any>): Observable<BaseResponse<NewRiceRollContributorEntityArray>>

    /**
     * Resubscribing or retrying repeats the purchase, because every subscription sends a new
     * request.
     */
    @GET("buynoble")
    @JvmSuppressWildcards
    fun buyNoble(@QueryMap param: Map<String, Any>): Observable<BaseResponse<VipEntity>>

    @POST("authphonechange")
    @JvmSuppressWildcards
    fun userAuthChange(@QueryMap param: Map<String, Any>): Observable<BaseResponse<Any>>

    @GET("alipaybind")
    @JvmSuppressWildcards
    fun alipayBind(@QueryMap param: Map<String, Any>): Observable<BaseResponse<Any>>

    @GET("assetsranklist")
    @JvmSuppressWildcards
    fun assetsrank(@QueryMap param: Map<String, Any>): Observable<BaseResponse<AssetsRankEntityArray>>

    @GET("userremarks")
    @JvmSuppressWildcards
    fun userRemarks(@QueryMap param: Map<String, Any>): Observable<BaseResponse<UserRemarks>>

    @GET("usertagset")
    @JvmSuppressWildcards
    fun usertagset(@QueryMap param: Map<String, Any>): Observable<BaseResponse<String>>

    @GET("videoinform")
    @JvmSuppressWildcards
    fun videoinformation(@QueryMap param: Map<String, Any>): Observable<BaseResponse<String>>

    /**
     * Same path and verb as getcontributorNewList. Only the payload type differs, here
     * RiceRollContributorEntityArray.
     */
    @GET("getcontributor")
    @JvmSuppressWildcards
    fun getcontributorList(@QueryMap param: Map<String, Any>): Observable<BaseResponse<RiceRollContributorEntityArray>>

    /**
     * Reads customrecommendhotusers, while attentionList reads recommendhotusers. Both parse into
     * AttentionEntityArray, so switching paths leaves the parsing side unchanged.
     */
    @GET("customrecommendhotusers")
    @JvmSuppressWildcards
    fun attentionListType7(@QueryMap param : Map<String, Any>): Observable<BaseResponse<AttentionEntityArray>>

    @POST("modifypassword")
    @JvmSuppressWildcards
    fun modifyPassword(@QueryMap param : Map<String, Any>): Observable<BaseResponse<Any>>

    @GET("useriscertification")
    @JvmSuppressWildcards
    fun userIsCertified(@QueryMap param : Map<String, Any>): Observable<BaseResponse<UserCertificationResultEntity>>

    /**
     * Every subscription sends a new request, so retrying this Observable repeats the cash-out.
     */
    @GET("alipaycashout")
    @JvmSuppressWildcards
    fun alipayCashOut(@QueryMap param : Map<String, Any>): Observable<BaseResponse<Any>>

    @GET("usersettinginfo")
    @JvmSuppressWildcards
    fun userSettings(@QueryMap param : Map<String, Any>): Observable<BaseResponse<UserSettingEntity>>

    @GET("sololist")
    @JvmSuppressWildcards
    fun sololist(@QueryMap param : Map<String, Any>): Observable<BaseResponse<OneToOneArrayEntity>>

    @GET("recommendhotusers")
    @JvmSuppressWildcards
    fun attentionList(@QueryMap param : Map<String, Any>): Observable<BaseResponse<AttentionEntityArray>>

    @GET("usereditsetting")
    @JvmSuppressWildcards
    fun userEditSettings(@QueryMap param : Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * Returns a single OneToOneEntity, while sololist returns OneToOneArrayEntity.
     */
    @GET("solomatch")
    @JvmSuppressWildcards
    fun solomatch(@QueryMap param : Map<String, Any>): Observable<BaseResponse<OneToOneEntity>>

    @GET("smsverify")
    @JvmSuppressWildcards
    fun verifySMSCode(@QueryMap param: Map<String, Any>): Observable<BaseResponse<SMSVerifyEntity>>

    /**
     * Same path and verb as messageItemList. Only the BaseResponse payload type differs, here
     * NotificationInfoEntityArray.
     */
    @POST("messageitemlist")
    @JvmSuppressWildcards
    fun messageItemNotifications(@QueryMap param : HashMap<String, Any>): Observable<BaseResponse<NotificationInfoEntityArray>>

    /**
     * Parses into UserEntityArray, the same type that recommenduser and usersearch return.
     */
    @GET("usernearby")
    @JvmSuppressWildcards
    fun usernearby(@QueryMap param : Map<String, Any>): Observable<BaseResponse<UserEntityArray>>

    /**
     * Calls the userupdategps path. The Kotlin name leaves out the gps part, so search by path
     * when tracing this call.
     */
    @GET("userupdategps")
    @JvmSuppressWildcards
    fun userupdate(@QueryMap param : Map<String, Any>): Observable<BaseResponse<String>>
}

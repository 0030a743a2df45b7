/*
 * Contract for screens, dialogs, user-agent and share settings, and session actions such as logout
 * and re-login that other modules reach through AutoService.loadAppModuleService(). That lookup
 * yields the first ServiceLoader provider or null, so every call site must cope with no
 * implementation being present. Most methods take a Context, Activity, FragmentActivity or
 * FragmentManager from the caller. The interface holds no state of its own; the properties
 * declared as val only require implementations to supply a getter.
 */
package com.talteren.bridge.auto_service

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talteren.network.bean.RechargeAward
import com.talteren.network.popup.PopupConfig

interface IAppModuleService {

    /****************************************** 直播间 ********************************************/

    fun startWebActivity(context: Context, webParamsHolder: PopupConfig)

    fun startGameWebViewActivity(activity: FragmentActivity, url: String)

    fun startNobleCenterActivity(activity: FragmentActivity, url: String)

    fun startSearchActivity(activity: FragmentActivity, url: String)

    fun starRenameFansActivity(context: Context, tvFansGroupName: String)

    /**
     * All four anchor strings share one type, so swapping them still compiles; keep the order
     * anchorAvatar, anchorNickname, vid, anchorName.
     */
    fun showFansDialog(fragmentManager: FragmentManager,
                       activity: Activity,
                       isAnchor: Boolean,
                       anchorAvatar: String,
                       anchorNickname: String,
                       vid: String,
                       anchorName: String)

    /**
     * Argument order differs from showFansDialog: anchorName comes before anchorNickname, and vid
     * is last.
     */
    fun showGuardFansDialog(fragmentManager: FragmentManager,
                            activity: Activity,
                            isAnchor: Boolean,
                            anchorAvatar: String,
                            anchorName: String,
                            anchorNickname: String,
                            vid: String)

    /**
     * isMystery is a nullable Boolean, so implementations must handle null as a third case besides
     * true and false.
     */
    fun userShow(fragmentManager: FragmentManager,name:String,isRecording:Boolean, isMystery: Boolean?)

    fun showVipDialog(activity: Activity)

    fun showGuardLevelUp(activity: Activity,message:String,privileges:ArrayList<String>)

    fun setUserLevel(levelView: View, levelType: Int, level: Int)

    fun getUserTitleDrawable(color: Int): Int

    fun startGuardLevelIntroActivity(context: Context,mIsGuardType:Boolean)

    fun setCertification(levelView: TextView, certificationId: Int)

    fun startPayRecordActivity(context: Context, type: String)

    fun startHonorListActivity(context: Context,name:String,vid: String)

    fun startPulishDynamicActivity(context: Context, imgPath: String, type: Int)

    fun startTrendsDetailActivity(context: Context, id: String, type: Int, userName: String)

    fun startUserCenterActivity(context: Context, id: String)

    fun startYZBTikTokOnlyDetailActivity(context: Context,id:String)

    fun showYZBFirstRechargeSendLotteryDialog(activity: FragmentActivity)

    fun showYZBFirstRechargeGetLotteryDialog(activity: FragmentActivity,detailList: ArrayList<RechargeAward>)

    fun logOut()

    fun reLogin()

    fun startImChatByNameActivity(context: Context?,name:String,nickName:String,avatar:String)

    fun startMeiQia(context: Activity)

    /**
     * callBack takes no arguments and returns nothing; when it runs is up to the implementation.
     */
    fun showVideoSetPriceDialog(context: Context,vid:String,callBack:() -> Unit)

    val supportShareJsonArray: String

    val webShareJsonArray: String

    fun getUA(): String

    fun getUAName(): String

    fun startCoverWallDialogActivity(context: Context)

    fun startChangeCoverWallActivity(context: Context)

    /**
     * Nullable result: callers must handle null.
     */
    fun getCoverWallPath(): String?

    fun startPlaybackActivity(context: Activity,id:String)

    fun startScreenCapture(context: Context, url: String, id: String, nickName: String)

    fun startCashInActivity(context: Context, productId: String)

    /** Opens the waiting screen of the 1-to-1 call solo_id if its anchor is free. */
    fun goLiveWaitingCallActivity(context: Context, solo_id: String?)

    /**
     * Takes and returns a map whose values may be null; the contract does not say whether the
     * returned map is the same instance or a new one.
     */
    fun setLocationPragm(map: Map<String, String?>): Map<String, String?>

    val isQzWebsite: Boolean

}

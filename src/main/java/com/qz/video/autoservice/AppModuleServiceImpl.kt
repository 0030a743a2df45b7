/*
 * Implements the cross-module service interface: each call becomes an activity launch, a dialog,
 * or a hand-off to an app helper object, so other modules can reach app screens and data without
 * depending on them directly. Most start methods build an explicit Intent whose string extra keys
 * must match what the target activity reads. Some methods first parse a URL (search keyword, noble
 * level, game URL) and then launch. The solo-call path fetches the solo detail on an IO thread and
 * opens the waiting screen on the main thread only when the returned status is 1. The
 * customer-service entry initializes its SDK with a key from AppConfig and opens the chat screen
 * only from the init success callback.
 */
package com.qz.video.autoservice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.cover.cache.CoverWallCacheUtils
import app.chat.service.LotusApi
import app.chat.ChatStatusClient
import app.resources.ids.event.EventBusUtil
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.dialog.UserInfoDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.NumberUtils
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.auto_service.IAppModuleService
import com.talteren.network.AppConfig
import com.talteren.network.bean.RechargeAward
import com.talteren.network.bean.SoloEntity
import com.talteren.network.popup.PopupConfig
import com.meiqia.meiqiasdk.util.MQConfig
import com.qz.video.activity.CashInActivityEx
import com.qz.video.activity.CoverWallDialogActivity
import com.qz.video.activity.GuardLevelIntroActivity
import com.qz.video.activity.LiveWaitingCallActivity
import com.qz.video.activity.NobleCenterActivity
import com.qz.video.activity.WebViewActivity
import com.qz.video.activity_new.RenameFansActivity
import com.qz.video.activity_new.SearchActivity
import com.qz.video.activity_new.TrendsDetailActivity
import com.qz.video.activity_new.UserCenterActivity
import com.qz.video.activity_new.activity.PayRecordActivity
import com.qz.video.activity_new.activity.message.ChatMessageEvent
import com.qz.video.activity_new.activity.userInfo.PulishDynamicActivity
import com.qz.video.activity_new.dialog.FansGroupDialog
import com.qz.video.dialog.SetPriceDialog
import com.qz.video.im.IMChatActivity
import com.qz.video.mvp.activity.ChangeCoverWallActivity
import com.qz.video.mvp.activity.HonorListActivity
import com.qz.video.mvp.qz.activity.YZBTikTokOnlyDetailActivity
import com.qz.video.mvp.view.dialog.VipDialog
import com.qz.video.mvp.view.dialog.YZBFirstRechargeSendLotteryDialog
import com.qz.video.mvp.view.dialog.YZBFirstRechargeGetLotteryDialog
import com.qz.video.utils.BottomSheetUtils
import com.qz.video.utils.ChannelUtils
import com.qz.video.utils.DialogUtils
import com.qz.video.utils.ScreenshotLauncher
import com.qz.video.utils.UserDisplayHelper
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 模块间跳转方式的实现类
 */
class AppModuleServiceImpl : IAppModuleService {

    val TAG = "Chosen"

    /**
     * Copies popup config fields into extras whose names differ from the fields: count goes under
     * extra_special_type, isCancelable under extra_key_show_share, isFullScreen under
     * extra_key_is_from_live_room and isShowClose under extra_is_push. The web activity reads the
     * values under those keys. The current session id from UserSession is added to every launch.
     */
    override fun startWebActivity(context: Context, webParamsHolder: PopupConfig) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("extra_key_url", webParamsHolder.url)
        intent.putExtra("extra_special_type", webParamsHolder.count)
        intent.putExtra("extra_title", webParamsHolder.title)
        intent.putExtra("extra_key_type", webParamsHolder.type)
        intent.putExtra("extra_key_show_share", webParamsHolder.isCancelable)
        intent.putExtra("extra_key_is_from_live_room", webParamsHolder.isFullScreen)
        intent.putExtra("extra_is_push", webParamsHolder.isShowClose)
        intent.putExtra("extra_key_session_id", UserSession.sessionId)
        intent.putExtra("", AppConfig.userCertUrl)
        context.startActivity(intent)
    }

    /**
     * Built from the network client's application context, so the result does not depend on the
     * calling activity.
     */
    override val webShareJsonArray: String
        get() = BottomSheetUtils.getSupportShareJsonArray(EVBaseNetworkClient.appContext)

    override fun startGameWebViewActivity(activity: FragmentActivity, url: String) {
        // Takes the text after the first "url=". For "a?url=b" the game URL is "b", even when
        // "url=" appears again in it. With no "url=", nothing is launched.
        val array =
            url.split("url=".toRegex(), 2).toTypedArray()
        if (array.size > 1) {
            val gameUrl = array[1]
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("extra_key_url", gameUrl)
            activity.startActivity(intent)
        }
    }

    override fun startUserCenterActivity(context: Context, id: String) {
        val intent = Intent(context, UserCenterActivity::class.java)
        intent.putExtra("extra_user_id", id)
        context.startActivity(intent)
    }

    override fun startGuardLevelIntroActivity(context: Context, mIsGuardType: Boolean) {
        val intent = Intent(context, GuardLevelIntroActivity::class.java)
        intent.putExtra("guard_or_fan", mIsGuardType)
        context.startActivity(intent)
    }

    override fun showVipDialog(activity: Activity) {
        val vipDialog = VipDialog(activity)
        vipDialog.loadVipInfo()
        vipDialog.setFullScreenLayout()
        vipDialog.show()
    }

    /**
     * Splits on every "=" and keeps the last piece as the keyword. For "search?keyword=cat" the
     * keyword is "cat", and for "k=a=b" it is "b". A URL with no "=" is passed whole. Because
     * Kotlin's split keeps trailing empty strings, a URL ending in "=" gives an empty keyword.
     */
    override fun startSearchActivity(activity: FragmentActivity, url: String) {
        val strings = url.split("=".toRegex()).toTypedArray()
        val intent = Intent()
        intent.setClass(activity, SearchActivity::class.java)
        intent.putExtra("extra_key_keyword", strings[strings.size - 1])
        activity.startActivity(intent)
    }

    /**
     * The HashMap copy means the location helper gets its own mutable map, not the caller's map.
     * The caller gets back the map that the helper returns.
     */
    override fun setLocationPragm(map: Map<String, String?>): Map<String, String?> =
        ChatStatusClient.addLocationParams(
            HashMap(map)
        )

    /**
     * Uses the application context from the network client, not the view's own context, to resolve
     * the certification text.
     */
    override fun setCertification(levelView: TextView, certificationId: Int) {
        UserDisplayHelper.setCertificationText(
            EVBaseNetworkClient.appContext,
            levelView,
            certificationId
        )
    }

    override fun setUserLevel(levelView: View, levelType: Int, level: Int) {
        UserDisplayHelper.setLevelBadge(levelView, levelType, level)
    }

    override fun getUserTitleDrawable(color: Int): Int =
        UserDisplayHelper.getTitleBackgroundRes(color)

    /**
     * Expired-session handling is delegated to the display helper.
     */
    override fun reLogin() {
        UserDisplayHelper.showSessionInvalid()
    }

    /**
     * On logout this service only clears stored user remarks, using the application context.
     */
    override fun logOut() {
        UserDisplayHelper.removeAllUserRemarks(EVBaseNetworkClient.appContext)
    }

    /**
     * Falls back to an empty string when the network config has no user agent, so callers never
     * receive null.
     */
    override fun getUA(): String {
        return EVBaseNetworkClient.networkConfig.userAgent ?: ""
    }

    /**
     * The dialog receives the activity twice in its constructor. showGuardFans takes avatar,
     * nickname, vid, name and then a fixed 0, which is a different order from this method's
     * parameters.
     */
    override fun showGuardFansDialog(
        fragmentManager: FragmentManager,
        activity: Activity,
        isAnchor: Boolean,
        anchorAvatar: String,
        anchorName: String,
        anchorNickname: String,
        vid: String
    ) {
        FansGroupDialog(
            activity, isAnchor, activity
        ).showGuardFans(anchorAvatar, anchorNickname, vid, anchorName, 0)
    }

    /**
     * Same dialog as the guard variant, but it calls showFans, which has no trailing numeric
     * argument. The argument order is avatar, nickname, vid, name.
     */
    override fun showFansDialog(
        fragmentManager: FragmentManager,
        activity: Activity,
        isAnchor: Boolean,
        anchorAvatar: String,
        anchorNickname: String,
        vid: String,
        anchorName: String
    ) {
        FansGroupDialog(
            activity, isAnchor, activity
        ).showFans(anchorAvatar, anchorNickname, vid, anchorName)
    }

    override fun showGuardLevelUp(
        activity: Activity,
        message: String,
        privileges: ArrayList<String>
    ) {
        DialogUtils.showGuardLevelUp(activity, message, privileges)
    }

    /**
     * The callback is passed straight to the dialog, which decides when to invoke it.
     */
    override fun showVideoSetPriceDialog(context: Context, vid: String, callBack: () -> Unit) {
        SetPriceDialog(context, vid, callBack).show()
    }

    override val supportShareJsonArray: String
        get() = BottomSheetUtils.getSupportShareJsonArray(EVBaseNetworkClient.appContext)

    override fun starRenameFansActivity(context: Context, tvFansGroupName: String) {
        val intent = Intent(context, RenameFansActivity::class.java)
        intent.putExtra("fans_group_name", tvFansGroupName)
        context.startActivity(intent)
    }

    /**
     * Launches the noble center at the level given by the URL's nobleLevel query parameter.
     */
    override fun startNobleCenterActivity(activity: FragmentActivity, url: String) {
        // 通过 URI 工具，将 String 转换成 URI 对象
        val uri = Uri.parse(url)
        if (uri != null) {
            // 获取 nobleLevel 参数
            val nobleLevelRel = uri.getQueryParameter("nobleLevel")
            " ----> $nobleLevelRel" // 这行代码没有赋值，无用
            var nobleLevel = 0
            if (!nobleLevelRel.isNullOrEmpty() && TextUtils.isDigitsOnly(nobleLevelRel)) {
                nobleLevel = nobleLevelRel.toInt()
            }
            val intent = Intent(activity, NobleCenterActivity::class.java)
            intent.putExtra("noble_level", nobleLevel)
            activity.startActivity(intent)
        }
    }

    /**
     * Prefers the cover of the selected cover-wall entry. It falls back to the default cover only
     * when there is no selection or the selected cover is empty. It returns null when both are
     * empty, so callers must handle null.
     */
    override fun getCoverWallPath(): String? {
        var url: String? = null
        if (CoverWallCacheUtils.getSelectCover() != null && !TextUtils.isEmpty(
                CoverWallCacheUtils.getSelectCover()!!.cover
            )
        ) {
            url = CoverWallCacheUtils.getSelectCover()!!.cover!!
        } else {
            val localImage = CoverWallCacheUtils.getDefaultCoverWall()
            if (!TextUtils.isEmpty(localImage)) {
                url = localImage
            }
        }
        return url
    }

    override val isQzWebsite: Boolean
        get() = ChannelUtils.isQzWebsite()

    /**
     * Returns a fixed name, unlike getUA, which reads the configured user agent.
     */
    override fun getUAName(): String {
        return "ellite"
    }

    override fun startImChatByNameActivity(
        context: Context?,
        name: String,
        nickName: String,
        avatar: String
    ) {
        // A null context makes this call a no-op instead of throwing.
        context?.let { IMChatActivity.startByNameId(it, name, nickName, avatar) }
    }

    override fun startTrendsDetailActivity(
        context: Context,
        id: String,
        type: Int,
        userName: String
    ) {
        // The id is parsed to an Int, with 0 when it is not numeric, while type is sent as a
        // String. For example, id "42" and type 1 become trends_tid=42 and type="1", so the detail
        // screen must read those extras with matching types.
        val intent = Intent(context, TrendsDetailActivity::class.java)
        intent.putExtra(
            "trends_tid",
            NumberUtils.parseInt(id, 0)
        )
        intent.putExtra(
            "type",
            type.toString()
        )
        intent.putExtra("name", userName ?: "")
        context.startActivity(intent)
    }

    override fun showYZBFirstRechargeGetLotteryDialog(
        activity: FragmentActivity,
        detailList: ArrayList<RechargeAward>
    ) {
        YZBFirstRechargeGetLotteryDialog(activity).show()
    }

    override fun showYZBFirstRechargeSendLotteryDialog(activity: FragmentActivity) {
        YZBFirstRechargeSendLotteryDialog(activity).show()
    }

    override fun startPayRecordActivity(context: Context, type: String) {
        val intent = Intent(context, PayRecordActivity::class.java)
        intent.putExtra(
            "extra_activity_type",
            type
        )
        context.startActivity(intent)
    }

    override fun startScreenCapture(context: Context, url: String, id: String, nickName: String) {
        ScreenshotLauncher.start(context, url, id, nickName)
    }

    override fun startPulishDynamicActivity(context: Context, imgPath: String, type: Int) {
        PulishDynamicActivity.start(context, imgPath, type)
    }

    override fun startHonorListActivity(
        context: Context,
        name: String,
        vid: String
    ) {
        val intent = Intent(context, HonorListActivity::class.java)
        intent.putExtra("userName", name)
        intent.putExtra("vid", vid)
        context.startActivity(intent)
    }

    override fun goLiveWaitingCallActivity(
        context: Context,
        solo_id: String?
    ) {
        // A null solo_id is sent as an empty string. The request runs on the IO scheduler and its
        // result is delivered on the main thread, so the callbacks below can start activities and
        // show toasts.
        LotusApi.getSoloDetail(solo_id ?: "", "")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ResponseObserver<SoloEntity?, Any?>() {
                override fun onSuccess(data: SoloEntity?) {
                    // Nothing happens when the data is null or its name is empty. Status 1 opens
                    // the waiting screen with the whole entity under "data". Any other status
                    // shows a toast that the other party is not idle.
                    if (data != null && !TextUtils.isEmpty(data.name)) {
                        if (data.status == 1) {
                            val intent = Intent(context, LiveWaitingCallActivity::class.java)
                            intent.putExtra(
                                "data",
                                data
                            )
                            context.startActivity(intent)
                        } else {
                            ToastUtil.show(
                                EVBaseNetworkClient.appContext,
                                "对方不在空闲中"
                            )
                        }
                    }
                }

                // Shows the server's failure message. When info is null, the message passed to the
                // toast is null.
                override fun onFail(info: FailResponse<Any?>?) {
                    ToastUtil.show(
                        EVBaseNetworkClient.appContext,
                        info?.message
                    )
                }

                override fun onOtherError(response: Throwable) {
                }
            })
    }

    override fun userShow(
        fragmentManager: FragmentManager,
        name: String,
        isRecording: Boolean,
        isMystery: Boolean?,
    ) {
        // Only an explicit true for isMystery enables mystery mode. Both null and false pass false
        // to the dialog.
        UserInfoDialog.show(fragmentManager, name, isMystery == true)
    }

    override fun startPlaybackActivity(activity: Activity, id: String) {
        LiveStudioManager.openPlayback(activity, id)
    }

    override fun startCashInActivity(
        context: Context,
        productId: String
    ) {
        // FLAG_ACTIVITY_NEW_TASK lets this launch work from a non-activity context such as the
        // application.
        context.startActivity(
            Intent(context, CashInActivityEx::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    override fun startChangeCoverWallActivity(context: Context) {
        context.startActivity(Intent(context, ChangeCoverWallActivity::class.java))
    }

    override fun startCoverWallDialogActivity(context: Context) {
        context.startActivity(Intent(context, CoverWallDialogActivity::class.java))
    }

    override fun startYZBTikTokOnlyDetailActivity(context: Context, id: String) {
        YZBTikTokOnlyDetailActivity.start(context, id)
    }

    override fun startMeiQia(activity: Activity) {
        // Returns without doing anything when AppConfig has no access key.
        val meiqiaKey = AppConfig.meiqiaAccessKey ?: return

        com.meiqia.core.MQManager.setDebugMode(false)
        // The SDK is initialized on every call. The chat screen opens only in onSuccess, after
        // client avatars are enabled and a ChatMessageEvent is posted on the event bus.
        MQConfig.init(
            EVBaseNetworkClient.appContext,
            meiqiaKey,
            object : com.meiqia.core.callback.OnInitCallback {
                override fun onFailure(code: Int, message: String) {
                    ToastUtil.show(
                        EVBaseNetworkClient.appContext,
                        "int failure message = $message"
                    )
                }

                override fun onSuccess(clientId: String) {
                    MQConfig.isShowClientAvatar = true
                    EventBusUtil.post(ChatMessageEvent())
                    val intent = com.meiqia.meiqiasdk.util.MQIntentBuilder(activity)
                        .build()
                    activity.startActivity(intent)
                }
            })
        // Title alignment and the back-arrow icon are written to the SDK's shared UI config each
        // time this method runs.
        MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.LEFT
        MQConfig.ui.backArrowIconResId = com.rose.lily.R.drawable.ic_back_black
    }
}

/*
 * Coordinates the home screen's live and call actions for a FragmentActivity held only through a
 * weak reference. An incoming user call plays a ringtone and passes the call to a
 * SoloCallListener, and the listener's answer becomes an accept or reject reply whose success
 * opens LiveSoloActivity. Launching live, call-live, dynamic or video screens first requests
 * camera and audio permissions: each result sets a grant flag, and the flags are read once the
 * request stream completes. Starting an anchor call stores its id and heartbeat interval in
 * AppPreferences and starts the heartbeat, and cancelSolo stops it. The constructor registers the
 * presenter on EventBus, so unregister must be called to release it.
 */
package com.qz.video.home.presenter

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.chat.base.call.IncomingCallListener
import app.chat.invite.AppPreferences
import app.chat.service.LotusApi
import lib.common.core.view.home.HomeUiCallback
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity
import com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity
import com.lorvedor.module.livestudio.util.LiveStudioConfig
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.NumberUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.network.AppConfig
import com.renrovia.window.FloatWindowController
import com.qz.video.activity.live.LiveSoloActivity
import com.qz.video.activity_new.activity.userInfo.PulishDynamicActivity
import com.qz.video.app.YZBApplication
import com.qz.video.bean.chat.IMReceiveEntity
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.dialog.CommonConfirmDialog
import com.qz.video.live.solo.SoloCallPlayer
import com.qz.video.live.solo.SoloLiveManager
import com.qz.video.mvp.activity.ShootVideoActivity
import com.qz.video.utils.DialogUtils
import com.qz.video.utils.ToastUtils
import com.qz.video.utils.permission.PermissionRequester
import com.qz.video.utils.permission.PermissionResult
import com.rose.lily.R
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity argument is stored twice, as activityRef and as weakActivity, and both hold the
 * same weak reference.
 */
class HomePresenter<T : FragmentActivity>(view: HomeUiCallback, context: Context, activity: WeakReference<T>) {
    private val prefs: AppPreferences
    private var activityRef: WeakReference<T>? = null
    private var mView: HomeUiCallback? = null
    private lateinit var mSoloPlayer: SoloCallPlayer
    /**
     * These codes are compared with type2Do in handlePermissionAction. typeCallLive is the only
     * one that goes through startLiveBroadcast instead of closing the float window and opening a
     * screen.
     */
    @JvmField
    val typeLive = 1
    @JvmField
    val typeCallLive = 2//通话直播
    @JvmField
    val typeDynamic = 3//动态
    @JvmField
    val typeVideo = 4

    private var permissionDialog: Dialog? = null
    /**
     * Both flags stay false until permission results arrive. They are never reset, so a later
     * request starts from the previous answers.
     */
    private var cameraGranted = false
    private var audioGranted = false
    private var callListener: SoloCallListener? = null
    private val context: Context = context
    private val weakActivity = activity

    init {
        prefs = AppPreferences.getInstance(context)
        activityRef = activity
        mView = view
        setup()
        // EventBus keeps this presenter registered until unregister() runs.
        EventBus.getDefault().register(this)
        mSoloPlayer = SoloCallPlayer()
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    fun setCameraGranted(cameraGranted: Boolean) {
        this.cameraGranted = cameraGranted
    }

    fun setAudioGranted(audioGranted: Boolean) {
        this.audioGranted = audioGranted
    }

    fun isCameraGranted(): Boolean {
        return cameraGranted
    }

    fun isAudioGranted(): Boolean {
        return audioGranted
    }

    fun setCallListener(listener: SoloCallListener) {
        this.callListener = listener
    }

    /**
     * The ringtone starts on the UI thread, and each listener outcome stops it. Accept replies
     * with action 1. Cancel and reject reply with action 0, and cancel also runs cancelSolo.
     */
    fun onUserCallReceived(userCall: IMReceiveEntity.UserCall) {
        getActivity()?.runOnUiThread {
            mSoloPlayer.play(activityRef?.get())
            callListener?.handleUserCall(userCall, object : IncomingCallListener {
                override fun onAccept() {
                    requestSoloCall(userCall.getUser(), 1)
                    mSoloPlayer.stop()
                }

                override fun onCancel() {
                    requestSoloCall(userCall.getUser(), 0)
                    cancelSolo()
                    mSoloPlayer.stop()
                }

                override fun onReject() {
                    requestSoloCall(userCall.getUser(), 0)
                    mSoloPlayer.stop()
                }

                override fun onDismiss() {
                    mSoloPlayer.stop()
                }
            })
        }
    }

    private fun showApkDownloadDialog() {
        val activity = activityRef?.get()
        if (activity != null) {
            val apkDownUrl = AppConfig.anLiveUrl
            // A null or empty URL shows a toast and opens no dialog.
            if (apkDownUrl.isNullOrEmpty()) {
                ToastUtil.showToast(activity, "Apk下载地址为空。。。")
                return
            }
            CustomCenterDialog.Builder(activity.supportFragmentManager).setLeft("取消") { customCenterDialog ->
                customCenterDialog.dismiss()
            }.setTitle("当前版本不支持开播，请前往下载直播版本").setRight("去下载") {
                val uri = Uri.parse(apkDownUrl)
                // Opens the URL with a standard VIEW intent.
                activity.startActivity(Intent("android.intent.action.VIEW", uri))
            }.build().showDialog()
        }
    }

    /**
     * Action 1 means accept: on success the entity gets the client name and LiveSoloActivity
     * opens. Both failure paths clear the isAccepting flag that requestSoloCall set, while success
     * leaves it as it is.
     */
    class SoloAcceptObserver(private val action: Int, private val presenter: HomePresenter<*>, private val clientName: String) : ResponseObserver<AnchorAcceptSoloEntity, Any>() {
        override fun onSuccess(t: AnchorAcceptSoloEntity) {
            if (action == 1) {
                t.setClientName(clientName)
                presenter.openSoloActivity(t)
            }
        }

        override fun onFail(response: FailResponse<Any>?) {
            LiveSoloActivity.isAccepting = false
            if (action == 1) {
                // The response code is parsed to a number. A code of 60009 on an accept, while the
                // activity is alive and not finishing, shows the solo_active_is_freez confirm
                // dialog.
                if (NumberUtils.toInt(response?.code) == 60009) {
                    if (presenter.getActivity() != null && presenter.getActivity()?.isFinishing == false) {
                        CommonConfirmDialog(presenter.getActivity()!!, presenter.getActivity()
                            ?.getString(R.string.solo_active_is_freez)).show()
                    }
                }
            }
        }

        override fun onOtherError(e: Throwable) {
            LiveSoloActivity.isAccepting = false
        }

    }

    /**
     * requestEach emits one result per permission, and onPermissionResult records each one. Only
     * the completion handler acts, so both flags are up to date when handlePermissionAction runs.
     * The error handler is empty, so an error leads to no action.
     */
    fun requestCallPermissions(type2Do: Int) {
        if (getActivity() == null) return
        PermissionRequester(weakActivity.get()!!).requestEach(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .subscribe({ permissionBean -> onPermissionResult(permissionBean) }, { }, {
                handlePermissionAction(type2Do)
            })
    }

    private fun handlePermissionAction(type2Do: Int) {
        // Both grants are required. For example, camera granted and audio denied leads to the else
        // branch with only the audio text as the tip.
        if (isAudioGranted() && isCameraGranted()) {
            mView?.hideLiveTip()
            prefs.putBoolean("key_show_live_tip", true)
            if (type2Do == typeLive) {
                FloatWindowController.closeFloatWindow()
                if (isLiveBuild()) {
                    activityRef?.get()?.let { LiveStudioManager.openStreamer(it, true) }
                } else {
                    showApkDownloadDialog()
                }
            } else if (type2Do == typeCallLive) {
                startLiveBroadcast()
            } else if (type2Do == typeDynamic) {
                FloatWindowController.closeFloatWindow()
                getActivity()?.startActivity(Intent(getActivity(), PulishDynamicActivity::class.java))
            } else if (type2Do == typeVideo) {
                FloatWindowController.closeFloatWindow()
                getActivity()?.startActivity(Intent(getActivity(), ShootVideoActivity::class.java))
            }
        } else {
            var tip: String
            if (!isCameraGranted() && !isAudioGranted()) {
                tip = getActivity()!!.getString(R.string.permission_camera) + "," + getActivity()!!.getString(R.string.permission_audio)
            } else if (!isCameraGranted()) {
                tip = getActivity()!!.getString(R.string.permission_camera)
            } else tip = getActivity()!!.getString(R.string.permission_audio)
            // Prevents a second permission dialog from stacking on one that is still showing.
            if (permissionDialog != null && (permissionDialog)!!.isShowing) {
                return
            }
            // The tip text fills the placeholder in the permission_audio_desc format string.
            permissionDialog = DialogUtils.createPermissionDialog(getActivity(), String.format(getActivity()!!.getString(R.string.permission_audio_desc), tip))
            permissionDialog!!.show()
        }
    }

    open fun setup() {

    }

    /**
     * The heartbeat stops and the view is told the call ended before the request is sent.
     * key_solo_id is removed only on success, and failures are ignored.
     */
    fun cancelSolo() {
        stopSoloPlayer()
        mView?.onSoloEnded()
        LotusApi.getVideoInfo("").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<Any, Any>() {
            override fun onSuccess(t: Any) {
                prefs.remove("key_solo_id")
            }

            override fun onFail(response: FailResponse<Any>?) {
            }

            override fun onOtherError(e: Throwable) {
            }
        })
    }

    fun stopSoloPlayer() {
        SoloLiveManager.getInstance().stopHeartbeat()
    }

    private fun getActivity(): FragmentActivity? {
        return activityRef?.get()
    }

    private fun openSoloActivity(resp: AnchorAcceptSoloEntity?) {
        if (getActivity() == null) return
        if (resp == null) {
            ToastUtils.showToast(getActivity()!!, R.string.network_error_cant_chat)
            return
        }

        val intent = Intent(getActivity(), LiveSoloActivity::class.java)
        resp.setAnchor(true)
        intent.putExtra("data", resp)
        getActivity()?.startActivity(intent)
    }

    private fun isLiveBuild(): Boolean {
        return TextUtils.equals("com.rose.lily", "com.ccvideo")
    }

    interface SoloCallListener {
        fun handleUserCall(user: IMReceiveEntity.UserCall, listener: IncomingCallListener)
    }

    /**
     * A null or empty client name sends nothing. The flag is raised only for accepts, before the
     * request, and SoloAcceptObserver lowers it on failure.
     */
    private fun requestSoloCall(clientName: String?, action: Int) {
        if (clientName.isNullOrEmpty()) {
            return
        }
        if (action == 1) LiveSoloActivity.isAccepting = true

        LotusApi.replyAcceptSolo(clientName, action == 1).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(SoloAcceptObserver(action, this, clientName))
    }

    /**
     * Delivered on the main thread. Code 22 runs cancelSolo, while 23 and 24 only forward start
     * and end to the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventBusMessage) {
        if (message.getWhat() == 22) {
            cancelSolo()
        } else if (message.getWhat() == 23) {
            mView?.onSoloStarted()
        } else if (message.getWhat() == 24) {
            mView?.onSoloEnded()
        }
    }


    /**
     * Every result other than CAMERA is treated as audio, which is correct here because only those
     * two permissions are requested.
     */
    private fun onPermissionResult(p: PermissionResult?) {
        if (p != null) {
            if (p.name == Manifest.permission.CAMERA) {
                setCameraGranted(p.granted)
            } else {
                setAudioGranted(p.granted)
            }
        }
    }

    private fun startLiveBroadcast() {
        if (!isLiveBuild()) {
            showApkDownloadDialog()
            return
        }

        // The value chosen in the dialog becomes the pageSize passed to onLiveTipConfirmed.
        DialogUtils.showCallOptionDialog(getActivity(), 10, 0) { pageSize ->
            onLiveTipConfirmed(pageSize)
        }
    }


    /**
     * Every branch hides the loading view, which pairs with showLoading(true) in
     * onLiveTipConfirmed. On success, pageSize goes into LiveStudioConfig and the app's live
     * status, and the returned id and heartbeat interval are applied.
     */
    fun requestAnchorCall(pageSize: Int) {
        LotusApi.callAnchor(pageSize, "").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<AnchorCallEntity, Any>() {
                override fun onSuccess(t: AnchorCallEntity) {
                    mView?.showLoading(false)
                    LiveStudioConfig.isChatEnabled = true
                    LiveStudioConfig.pageSize = pageSize
                    // cancelSolo removes this key once its request succeeds.
                    prefs.putString("key_solo_id", t.getMlId().toString())
                    applyHeartbeatInterval(t.getHeartBtInt())
                    mView?.onSoloStarted()
                    YZBApplication.getInstance().setLiveStatus(pageSize)
                    FloatWindowController.closeFloatWindow()
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtils.showToastText(weakActivity.get(), response?.message)
                    mView?.showLoading(false)
                }

                override fun onOtherError(e: Throwable) {
                    mView?.showLoading(false)
                    getActivity()?.let { ToastUtils.showToast(it, R.string.network_error_cant_chat) }
                }
            })
    }

    private fun onLiveTipConfirmed(pageSize: Int) {
        mView?.showLoading(true)
        requestAnchorCall(pageSize)
    }

    /**
     * The interval is saved to preferences before the heartbeat starts, and stopSoloPlayer stops
     * the same heartbeat.
     */
    private fun applyHeartbeatInterval(interval: Int) {
        prefs.putInt("heart_beat_interval", interval)
        SoloLiveManager.getInstance().startHeartbeat(interval)
    }
}

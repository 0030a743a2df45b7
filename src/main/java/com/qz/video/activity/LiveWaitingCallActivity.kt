/*
 * Runs the waiting screen for a paid one-to-one call with a single host: an idle preview with the
 * host's video and a call button, then a calling layout while the request is made and answered. A
 * tap, or an intent whose entity is marked as a reverse call, goes showCallingLayout, then
 * requestCallPermissions, then handlePermissionResult, then startCall. startCall checks the guest
 * login, the coin balance and the state field, then asks the server for the call; on success it
 * starts a heartbeat interval and a visible countdown. EventBus messages then either fetch the
 * session info and open LiveSoloActivity, or reset the screen and offer other hosts or a random
 * match. resetCallState is the shared way back to IDLE.
 */
package com.qz.video.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import lib.sdk.init.SdkInitializer
import app.chat.service.LotusApi
import lib.common.core.dialog.ConfirmDialogs
import app.chat.invite.AppPreferences
import app.chat.StartupDataLoader
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity
import com.lorvedor.module.livestudio.bean.solo.UserCallEntity
import com.lorvedor.module.livestudio.util.redirectIfGuest
import com.lorvedor.sdk.network.NetworkConfig
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.observer.NetworkObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.NumberUtils
import com.brivatix.ui.view.BlurryImageView
import com.brivatix.ui.view.PrivateChatConnectingView
import com.brivatix.ui.view.ShowTimeVideoPlayerView
import com.talteren.network.bean.OneToOneArrayEntity
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.SoloEntity
import com.talteren.network.repository.appgw.AppgwRepository
import com.qz.video.activity.live.LiveSoloActivity
import com.qz.video.activity_new.UserCenterActivity
import com.qz.video.base.BaseActivity
import com.qz.video.bean.chat.IMReceiveEntity
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.bean.solo2.SoloInfoEntity
import com.qz.video.dialog.CommonConfirmDialog
import com.qz.video.dialog.SoloMatchFailedDialog
import com.qz.video.live.solo.SoloCallPlayer
import com.qz.video.utils.UserDisplayHelper
import com.qz.video.utils.DialogUtils
import com.qz.video.utils.ToastUtils
import com.qz.video.utils.permission.PermissionRequester
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto
import com.rose.lily.R
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 * 直播等待接听页
 */
class LiveWaitingCallActivity : BaseActivity() {

    /**
     * Host being called, read from the "data" extra and replaced in onNewIntent. Its isReverseCall
     * flag decides whether refreshStatus dials at once or shows the idle layout. Every layout
     * method reads it, so it must be set before refreshStatus runs.
     */
    private lateinit var soloEntity: SoloEntity

    /**呼叫播放器*/
    private lateinit var mSoloPlayer: SoloCallPlayer

    //心跳消息的Subscription
    private var heartbeatDisposable: Disposable? = null
    //拨打后等待接听的本地倒计时
    private var countdownDisposable: Disposable? = null

    /**
     * Call progress on this screen. startCall only proceeds from IDLE, and the close button, the
     * avatar and the back key treat CONNECTING and CONNECTED alike as a call in progress.
     */
    enum class State {

        IDLE,  //点开默认界面，但是还没点拨打

        CONNECTING,  //已经拨打出去，正在等服务器响应

        CONNECTED //服务器已经响应了成功拨打，正在等主播接听

    }

    /**
     * Moves to CONNECTING just before the call request and to CONNECTED after the server accepts
     * it. It returns to IDLE in the failure handlers and whenever showIdleLayout runs.
     */
    private var state = State.IDLE
    /**
     * Kept so that a second permission dialog is not stacked while one is still showing.
     */
    private var permissionDialog: Dialog? = null
    /**
     * Shared by showCandidateList and requestRandomMatch, so that only one match-failed dialog is
     * shown at a time.
     */
    private var matchFailedDialog: SoloMatchFailedDialog? = null


    //视频 & 音频权限
    var isCameraGranted = false
    /**
     * Filled by the per-permission results in requestCallPermissions and read once the request
     * completes. They are not cleared between requests, so each keeps its last value until a new
     * result overwrites it.
     */
    var isAudioGranted = false

    /**
     * The ring player is created before refreshStatus because every layout method pauses or plays
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StartupDataLoader.loadUserModel(this)
        mSoloPlayer = SoloCallPlayer()

        // Keeps the screen awake during the wait. The layout-fullscreen flag together with the
        // transparent status bar lets the content draw behind the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT

        setContentView(R.layout.live_activity_waiting_call)

        SdkInitializer.init(this)

        // The extra must be a SoloEntity; if it is missing or of another type, the cast throws and
        // creation fails.
        soloEntity = intent.getSerializableExtra("data") as SoloEntity
        refreshStatus()
        // Registration comes after the first refreshStatus. Host events are handled from here on
        // and stop at the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * Tears down what this screen started: the preview player, the EventBus subscription, and both
     * intervals, which would otherwise keep ticking after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        val mShowTimeVideoPlayerView = findViewById<ShowTimeVideoPlayerView>(R.id.show_time_video_player_view)
        mShowTimeVideoPlayerView?.release()
        EventBus.getDefault().unregister(this)
        // 清除状态
        cancelTimers()
    }

    /**
     * Back does nothing while a call is CONNECTING or CONNECTED. In those states the user has to
     * leave through the close button, which asks for confirmation first.
     */
    override fun onBackPressed() {
        if (state == State.IDLE) {
            super.onBackPressed()
        }
    }

    /**
     * Another host picked from the candidate dialog or found by random match is sent as a new
     * intent. When it reaches this instance, the screen is rebuilt for the new entity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 更新主播数据
        soloEntity = intent?.getSerializableExtra("data") as SoloEntity
        refreshStatus()
    }

    /**
     * Picks the screen for the current entity. A reverse call goes straight to the calling layout
     * and starts the permission request, which leads to startCall; otherwise the idle layout plays
     * imageUrl as the video with logoUrl as its cover.
     */
    private fun refreshStatus() {
        if (soloEntity.isReverseCall) {
            // 呼叫用户了，直接显示连接
            showCallingLayout()
            requestCallPermissions()
        } else {
            showIdleLayout(soloEntity.imageUrl, soloEntity.logoUrl)
        }
    }

    /**
     * Both the ring player and the preview video stop while the screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        mSoloPlayer.pause()
        val mShowTimeVideoPlayerView = findViewById<ShowTimeVideoPlayerView>(R.id.show_time_video_player_view)
        mShowTimeVideoPlayerView?.pause()
    }

    /**
     * Any leftover loading dialog is dismissed on return. The preview resumes only if it is
     * visible, which happens only in the idle layout, so it stays paused behind the calling
     * layout.
     */
    override fun onResume() {
        super.onResume()
        mSoloPlayer.resume()
        dismissLoadingDialog()
        val mShowTimeVideoPlayerView = findViewById<ShowTimeVideoPlayerView>(R.id.show_time_video_player_view)
        if (mShowTimeVideoPlayerView != null && mShowTimeVideoPlayerView.visibility == View.VISIBLE) {
            mShowTimeVideoPlayerView.resume()
        } else {
            mShowTimeVideoPlayerView?.pause()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Host events from EventBus, delivered on the main thread. Events are ignored once the
     * activity is finishing, and a guest user is redirected before anything else. Codes 11 and 19
     * both lead to the candidate list with a different message, code 12 carries an AnchorAccept
     * payload, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(eventMessage: EventBusMessage) {
        if (isFinishing) {
            return
        }
        // 游客登录状态的情况，弹窗是否跳转登陆
        if (redirectIfGuest(this)) return
        when (eventMessage.what) {
            // 主播取消或者不想和你玩
            11 -> showCandidateList(R.string.recorder_want_cancel)
            // 主播接听
            12 -> handleAnchorAccept(eventMessage.getObject() as IMReceiveEntity.AnchorAccept)
            // 主播未响应
            19 -> showCandidateList(R.string.recorder_not_response)
            else -> {

            }
        }
    }

    /**
     * With a null or empty solo id, a toast is shown and the screen stays as it is. Otherwise the
     * ringing stops and the session info is fetched. Both failure paths toast and reset to the
     * idle screen, and success opens the call screen.
     */
    private fun handleAnchorAccept(c: IMReceiveEntity.AnchorAccept?) {
        if (TextUtils.isEmpty(c?.getSolo_id())) {
            ToastUtils.showToastMessage(this, getString(R.string.private_error))
            return
        }
        mSoloPlayer.stop()
        LotusApi.getSoloInfo(c?.getSolo_id()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<SoloInfoEntity, Any>() {

                override fun onOtherError(e: Throwable) {
                    if (isFinishing) return
                    ToastUtils.showToast(mActivity, R.string.msg_network_bad_check_retry)
                    resetCallState()
                }

                override fun onFail(error: FailResponse<Any>?) {
                    if (isFinishing) return
                    ToastUtils.showToast(mActivity, R.string.msg_network_bad_check_retry)
                    resetCallState()
                }

                override fun onSuccess(t: SoloInfoEntity) {
                    if (isFinishing) {
                        return
                    }
                    // 跳转到通话页面
                    val intent = Intent(this@LiveWaitingCallActivity, LiveSoloActivity::class.java).apply {
                        val acceptSoloEntity = AnchorAcceptSoloEntity().apply {
                            isAnchor = false
                            // A null is_followed falls back to -1, so only an exact 1 counts as
                            // followed.
                            val isFollowed = (c?.is_followed ?: -1) == 1
                            this.isFollowed = isFollowed
                            name = c?.user
                            // Channel, token, chat address and vid come from the fetched session
                            // info, while the name, type and solo id come from the accept event
                            // itself.
                            channelId = t.channelId
                            token = t.token
                            chatIp = t.chatIp
                            chatPort = t.chatPort
                            vid = t.vid
                            type = c?.type
                            soloId = c?.solo_id
                            clientName = NetworkConfig.Companion.getClientName()
                            logoUrl = soloEntity.logoUrl
                        }
                        putExtra("data", acceptSoloEntity)
                    }
                    startActivity(intent)
                    // This screen finishes so that leaving the call screen does not return to it.
                    finish()
                }

            })
    }

    /**
     * The guards run in order: guest login, then coin balance, then state. A low balance shows the
     * balance dialog and resets to the idle layout before the state is checked.
     */
    private fun startCall() {
        if (redirectIfGuest(this)) {
            return
        }
        if (!hasEnoughCoins()) {
            resetCallState()
            return
        }
        if (state != State.IDLE) {
            return
        }
        // The state moves to CONNECTING before the request goes out, so a repeated tap returns
        // early at the state check.
        state = State.CONNECTING
        showLoadingDialog(R.string.loading_data, false, true)
        LotusApi.getUserCall(soloEntity.mlId.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserCallEntity, Any>() {
                // Network errors reset the screen to idle without a message.
                override fun onOtherError(e: Throwable) {
                    state = State.IDLE
                    resetCallState()
                }

                // Server refusals reset the screen first and then react to the error code, which
                // is parsed to an int and matched below.
                override fun onFail(error: FailResponse<Any>?) {
                    // 重置状态
                    state = State.IDLE
                    resetCallState()
                    dismissLoadingDialog()
                    // 失败原因
                    when (NumberUtils.parseInt(error?.code)) {
                        // 主播无法接听 solo
                        60009 -> {
                            if (!isFinishing) {
                                CommonConfirmDialog(
                                    this@LiveWaitingCallActivity,
                                    getString(R.string.anchor_cant_accept_solo)
                                ).show()
                            }
                        }
                        // Error 60012 opens the recharge tip dialog.
                        60012 -> DialogUtils.showRechargeTipDialog(this@LiveWaitingCallActivity, false)
                        // 主播已退出
                        60013 -> showCandidateList(R.string.recorder_is_exit)
                        // Error 60015 only shows the call_time_too_more toast and keeps the idle
                        // screen.
                        60015 -> ToastUtils.showToast(this@LiveWaitingCallActivity, R.string.call_time_too_more)
                        // 主播正在通话
                        60016 -> showCandidateList(R.string.recorder_is_call)
                        // 其它原因
                        else -> ToastUtils.showToast(mActivity, R.string.msg_network_bad_check_retry)
                    }
                }

                // The response gives the heartbeat interval in seconds and an expiry time in epoch
                // seconds. Both timers start before the layout switches and the state becomes
                // CONNECTED.
                override fun onSuccess(t: UserCallEntity) {
                    if (isFinishing || isDestroyed) return
                    // 开始心跳
                    startHeartbeat(t.heartBtInt)
                    // 开始主动倒计时
                    startCountdown(t.expireTime)
                    showConnectingLayout()
                    state = State.CONNECTED
                }

                // The loading dialog shown in startCall is dismissed here whatever the outcome.
                override fun onFinish() {
                    super.onFinish()
                    dismissLoadingDialog()
                }
            })
    }

    /**
     * The interval is saved to preferences before the early return, so the stored value follows
     * the latest response even when a heartbeat is already running. At most one heartbeat runs;
     * the first beat fires at once and then one fires every heartBtInt seconds. Only cancelTimers
     * clears the field so that a new one can start.
     */
    private fun startHeartbeat(heartBtInt: Int) {
        AppPreferences.getInstance(this).putInt("heart_beat_interval", heartBtInt)
        if (heartbeatDisposable != null) {
            //已经启动
            return
        }
        heartbeatDisposable = Observable.interval(0, heartBtInt.toLong(), TimeUnit.SECONDS).subscribe {
            sendHeartbeat(it)
        }
    }

    /**
     * Fire-and-forget ping. All outcomes are ignored and the tick number is unused.
     */
    private fun sendHeartbeat(it: Long?) {
        LotusApi.getVoidData()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {

                override fun onFail(error: FailResponse<Any>?) {
                }

                override fun onOtherError(e: Throwable) {
                }

                override fun onSuccess(t: Any) {
                }

            })
    }

    /**
     * Any running countdown is disposed before a new one starts. Example: expireTime is now+30, so
     * mExpireTime is 30, and take(31) emits ticks 0 to 30, showing 30 down to 0 seconds. Reaching
     * zero only updates the label; nothing else happens here.
     */
    private fun startCountdown(expireTime: Int) {
        val mExpireTime = expireTime - System.currentTimeMillis() / 1000 //此界面等待的时间
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            countdownDisposable!!.dispose()
        }
        //开始倒计时
        countdownDisposable =
            Observable.interval(0, 1, TimeUnit.SECONDS).take(mExpireTime + 1).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val leftTime = mExpireTime - it
                    val tv_connecting_time = findViewById<AppCompatTextView>(R.id.tv_connecting_time)
                    tv_connecting_time?.text = java.lang.String.format("正在连接 (%ss)", leftTime)
                }
    }

    /**
     * Both fields are nulled after disposal. startHeartbeat returns early while its field is
     * non-null, so without this step a later call could not start a new heartbeat.
     */
    private fun cancelTimers() {
        heartbeatDisposable?.let {
            if (!it.isDisposed) it.dispose()
            heartbeatDisposable = null
        }
        countdownDisposable?.let {
            if (!it.isDisposed) it.dispose()
            countdownDisposable = null
        }
    }

    /**
     * Resets to idle, then fetches a host list and keeps at most three entries whose name differs
     * from the current host. Example: [current, B, C, D, E] gives B, C, D. Picking a host opens a
     * waiting screen for it; dismissing the dialog asks for a random match. An empty result shows
     * the match-failed dialog, whose button closes this screen.
     */
    private fun showCandidateList(@StringRes desc: Int) {
        resetCallState()
        // 拉取候选主播列表
        AppgwRepository.getSoloList(2, null, null, 0, 20)
            .subscribe(object : NetworkObserver<OneToOneArrayEntity?>() {
                override fun onSuccess(response: OneToOneArrayEntity?) {
                    val canShowList: MutableList<OneToOneEntity> = ArrayList()
                    response?.let {
                        // A null list leaves the let block, so neither dialog is shown.
                        if (it.list == null) {
                            return@let
                        }
                        if (it.list.size > 0) {
                            for (one in it.list) {
                                if (soloEntity.name != one.name) {
                                    if (canShowList.size < 3) {
                                        canShowList.add(one)
                                    } else {
                                        break
                                    }
                                }
                            }
                        }
                        if (canShowList.size > 0) {
                            DialogUtils.showCandidateAnchorsDialog(this@LiveWaitingCallActivity, getString(desc), canShowList, {
                                // 重选主播了:取消上一次的拨打
                                mSoloPlayer.stop()
                                // 继续拨打
                                val intent = Intent(this@LiveWaitingCallActivity, LiveWaitingCallActivity::class.java)
                                intent.putExtra("data", it.soloEntity)
                                startActivity(intent)
                            }, {
                                // 取消重选主播了:取消上一次的拨打
                                mSoloPlayer.stop()
                                // 直接拨打随机用户
                                requestRandomMatch()
                            })
                        } else {
                            // If a match-failed dialog is already showing, no second one is
                            // created.
                            if (null != matchFailedDialog && matchFailedDialog!!.isShowing) {
                                return@let
                            }
                            matchFailedDialog = SoloMatchFailedDialog(mActivity)
                            matchFailedDialog?.setOnButtonClickListener {
                                // 直接退出
                                this@LiveWaitingCallActivity.finish()
                            }
                            matchFailedDialog?.show()
                        }
                    }
                }

                // Failures when loading the list are ignored, which leaves the idle screen shown
                // by resetCallState.
                override fun onFail(response: BaseResponse<OneToOneArrayEntity?>?) {
                }

                override fun onOtherError(e: Throwable) {

                }

            })
    }

    /**
     * A null result or an empty name shows the match-failed dialog. Unlike the one in
     * showCandidateList, this dialog has no listener that closes the screen. A real match opens a
     * new waiting screen for the matched entity.
     */
    private fun requestRandomMatch() {
        AppgwRepository.getSoloMatch().subscribe(object : NetworkObserver<OneToOneEntity?>() {
            override fun onSuccess(response: OneToOneEntity?) {
                if (response == null || TextUtils.isEmpty(response.name)) {
                    if (null != matchFailedDialog && matchFailedDialog!!.isShowing) {
                        return
                    }
                    matchFailedDialog = SoloMatchFailedDialog(mActivity)
                    matchFailedDialog?.show()
                    return
                }
                ToastUtils.showToast(mActivity, R.string.solo_match_success)
                val intent = Intent(mActivity, LiveWaitingCallActivity::class.java)
                intent.putExtra("data", response.soloEntity)
                mActivity.startActivity(intent)
            }

            override fun onFail(response: BaseResponse<OneToOneEntity?>?) {}

            override fun onOtherError(e: Throwable) {}

        })
    }

    /**
     * The balance read from preferences, with 0 as the default, must be at least three times the
     * host's price. Example: a price of 100 needs 300, so a balance of 299 shows the balance
     * dialog and returns false.
     */
    private fun hasEnoughCoins(): Boolean {
        val userE_coin_balance = AppPreferences.getInstance(mActivity).getLong("key_param_asset_e_coin_account", 0L)
        if (userE_coin_balance < soloEntity.price * 3) {
            DialogUtils.showBalanceNotEnoughDialog(this, false, true)
            return false
        }
        return true
    }

    /**
     * 界面层面的重置
     */
    private fun resetCallState() {
        // 重置播放器
        mSoloPlayer.stop()
        // Drops the heartbeat and the countdown so that neither keeps running once the screen is
        // back to idle.
        cancelTimers()
        // 重置“拨打”状态，防止出现循环拨打
        soloEntity.isReverseCall = false
        // 刷新到原始状态
        refreshStatus()
    }

    /**
     * Returns the screen to the preview: the ring player pauses, the avatar animation stops, the
     * state becomes IDLE and the panels are swapped back. All host details are rebound, and the
     * click listeners are set again, replacing those from the previous call.
     */
    private fun showIdleLayout(url: String?, cover: String?) {
        mSoloPlayer.pause()
        val mPrivateChatConnectingView = findViewById<PrivateChatConnectingView>(R.id.connecting_view)
        mPrivateChatConnectingView?.stopAnimation()
        state = State.IDLE


        val mShowTimeVideoPlayerView = findViewById<ShowTimeVideoPlayerView>(R.id.show_time_video_player_view)
        mShowTimeVideoPlayerView?.visibility = View.VISIBLE

        val mBlurryImageView = findViewById<BlurryImageView>(R.id.blurry_image_view)
        mBlurryImageView?.visibility = View.GONE

        val mClStatusNormal = findViewById<ConstraintLayout>(R.id.cl_status_normal)
        mClStatusNormal?.visibility = View.VISIBLE

        val mClStatusConnecting = findViewById<ConstraintLayout>(R.id.cl_status_connecting)
        mClStatusConnecting?.visibility = View.GONE

        val btn_start_call = findViewById<Button>(R.id.btn_startCall)
        btn_start_call.isSelected = false
        // The host's price is formatted into the call button's label.
        btn_start_call.text = String.format(getString(R.string.one_to_one_face), soloEntity.price)
        val image_url = soloEntity.logoUrl
        UserDisplayHelper.loadAvatar(this, image_url, findViewById<MyUserPhoto>(R.id.user_header))
        findViewById<TextView>(R.id.tv_name).text = soloEntity.nickname
        val tv_age = findViewById<TextView>(R.id.tv_age)

        UserDisplayHelper.setGenderAgeBadge(tv_age, soloEntity.gender, soloEntity.birthday)
        val btn_beauty = findViewById<TextView>(R.id.btn_beauty)
        btn_beauty.text = soloEntity.location
        // The calling layout shows at once. Permissions are requested only when IDLE, so a tap
        // during a call changes only the layout.
        btn_start_call.setOnClickListener {
            // 游客登录状态的情况，弹窗是否跳转登陆
            if (redirectIfGuest(this)) return@setOnClickListener
            showCallingLayout()
            if (state == State.IDLE) {
                requestCallPermissions()
            }
        }
        // Closing during a call asks for confirmation first; when idle, the screen closes at once.
        findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            if (state == State.CONNECTING || state == State.CONNECTED) {
                DialogUtils.showConfirmDialog(
                    this@LiveWaitingCallActivity,
                    getString(R.string.calling_want_exit),
                    false,
                    object : ConfirmDialogs.ConfirmListener {
                        override fun onConfirm() {
                            finish()
                        }
                    })
            } else {
                finish()
            }
        }
        // The host's profile cannot be opened during a call. When idle, soloEntity.name is passed
        // as the user id to the profile screen.
        findViewById<MyUserPhoto>(R.id.user_header).setOnClickListener { // 游客登录状态的情况，弹窗是否跳转登陆
            if (redirectIfGuest(this)) return@setOnClickListener
            if (state == State.CONNECTING || state == State.CONNECTED) {
                ToastUtils.showToast(mActivity, R.string.call_time_click_userinfo)
            } else {
                val intent = Intent(mActivity, UserCenterActivity::class.java).apply {
                    putExtra("extra_user_id", soloEntity.name)
                }
                startActivity(intent)
            }
        }
        // The preview is unmuted before play, since showCallingLayout mutes it.
        val mShowTimeVideoPlayerView1 = findViewById<ShowTimeVideoPlayerView>(R.id.show_time_video_player_view)
        mShowTimeVideoPlayerView1?.setMuted(false)
        val mShowTimeVideoPlayerView2 = findViewById<ShowTimeVideoPlayerView>(R.id.show_time_video_player_view)
        mShowTimeVideoPlayerView2?.play(url, cover)
    }

    /**
     * Used after the server accepts the call. The preview is released rather than paused, and the
     * ring player starts with the activity as its context.
     */
    private fun showConnectingLayout() {
        val mShowTimeVideoPlayerView = findViewById<ShowTimeVideoPlayerView>(R.id.show_time_video_player_view)
        mShowTimeVideoPlayerView.release()
        mShowTimeVideoPlayerView.visibility = View.GONE

        val mClStatusNormal = findViewById<ConstraintLayout>(R.id.cl_status_normal)
        mClStatusNormal?.visibility = View.GONE

        val mClStatusConnecting = findViewById<ConstraintLayout>(R.id.cl_status_connecting)
        mClStatusConnecting?.visibility = View.VISIBLE

        val mBlurryImageView = findViewById<BlurryImageView>(R.id.blurry_image_view)
        mBlurryImageView?.visibility = View.VISIBLE

        mSoloPlayer.play(this)
    }

    /**
     * Shown as soon as a call is started, before the permissions and the server reply. The muted
     * preview is hidden, the logo becomes a blurred background, the avatar animation starts, and
     * the ring player plays with the application context.
     */
    private fun showCallingLayout() {

        val mShowTimeVideoPlayerView = findViewById<ShowTimeVideoPlayerView>(R.id.show_time_video_player_view)
        mShowTimeVideoPlayerView?.setMuted(true)
        mShowTimeVideoPlayerView?.pause()
        mShowTimeVideoPlayerView?.visibility = View.GONE

        val mBlurryImageView = findViewById<BlurryImageView>(R.id.blurry_image_view)
        mBlurryImageView?.visibility = View.VISIBLE

        val mClStatusNormal = findViewById<ConstraintLayout>(R.id.cl_status_normal)
        mClStatusNormal?.visibility = View.GONE

        val mClStatusConnecting = findViewById<ConstraintLayout>(R.id.cl_status_connecting)
        mClStatusConnecting?.visibility = View.VISIBLE

        val mBlurryImageView1 = findViewById<BlurryImageView>(R.id.blurry_image_view)
        mBlurryImageView1?.setBlurryImage(soloEntity.logoUrl)
        val mConnectingView = findViewById<PrivateChatConnectingView>(R.id.connecting_view)
        mConnectingView?.setAvatar(soloEntity.logoUrl)
        val mConnectingView1 = findViewById<PrivateChatConnectingView>(R.id.connecting_view)
        mConnectingView1?.startAnimation()

        val mTvConnectingNickname = findViewById<AppCompatTextView>(R.id.tv_connecting_nickname)
        mTvConnectingNickname?.text = soloEntity.nickname

        val mTvAge = findViewById<AppCompatTextView>(R.id.tv_connecting_age)
        UserDisplayHelper.setGenderAgeBadge(mTvAge, soloEntity.gender, soloEntity.birthday)


        mSoloPlayer.play(applicationContext)
    }

    /**
     * requestEach emits one result per permission. A result named CAMERA sets the camera flag and
     * any other result sets the audio flag. Completion calls handlePermissionResult, while an
     * error ends the stream without reaching it.
     */
    @SuppressLint("CheckResult")
    private fun requestCallPermissions() {
        PermissionRequester(this).requestEach(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(
            { permissionResult ->
                permissionResult?.let {
                    if (permissionResult.name == Manifest.permission.CAMERA) {
                        isCameraGranted = permissionResult.granted
                    } else {
                        isAudioGranted = permissionResult.granted
                    }
                }
            }, {
                // 出现异常，不做处理
            }, {
                // 刷新权限结果
                handlePermissionResult()
            })
    }

    /**
     * With both permissions granted the call starts. Otherwise the dialog names what is missing:
     * both permissions joined by a comma, only audio, or only camera. No new dialog is created
     * while one is still showing.
     */
    private fun handlePermissionResult() {
        if (isCameraGranted && isAudioGranted) {
            startCall()
        } else {
            val permissionDesc =
                if (!isAudioGranted && !isCameraGranted) "${getString(R.string.permission_camera)},${
                    getString(
                        R.string.permission_audio
                    )
                }" else if (!isAudioGranted) getString(R.string.permission_audio) else getString(R.string.permission_camera)
            if (permissionDialog != null && permissionDialog!!.isShowing) {
                return
            }
            permissionDialog = DialogUtils.createPermissionDialog(
                this, String.format(
                    getString(R.string.permission_solo_desc),
                    permissionDesc
                )
            )
            permissionDialog!!.show()
        }
    }
}

/*
 * Manages a live-room viewer's request for a private one-to-one chat with the anchor. The host
 * calls attach and sets the callbacks. The owner's lifecycle events register the bus observers
 * once and track whether the screen is resumed. requestSolo checks the viewer's balance and a
 * cooldown, then shows a confirmation dialog and calls the server. On success it starts a
 * heartbeat interval and a per-second countdown, and the countdown text goes to messageCallback.
 * Accept, cancel, refuse and heartbeat-stop bus messages are acted on only while resumed. An
 * accept fetches channel details, stores a pending entity on BaseRoomActivity and finishes the
 * activity.
 */
package com.lorvedor.module.livestudio.manager.solo

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.lorvedor.module.livestudio.activity.BaseRoomActivity
import com.lorvedor.module.livestudio.solo.SoloRepository
import com.qz.video.bean.chat.IMReceiveEntity.AnchorAccept
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity
import com.lorvedor.module.livestudio.bean.solo.UserCallEntity
import com.lorvedor.module.livestudio.dialog.InsufficientCoinDialog
import com.lorvedor.module.livestudio.dialog.solo.CommonSoloHintDialog
import com.lorvedor.module.livestudio.dialog.solo.LiveSoloWatcherSendSoloRequestDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.DelaySchedulerUtil
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.OneToOneEntity
import rx.base.common.observer.callback.CountDownObserver
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * 观众在直播间发起密聊管理
 */
class LiveStudioSoloWatcherManager(private val owner: LifecycleOwner) : LifecycleObserver {

    /**
     * Null until attach. Every use goes through ?.let, so dialogs and finishing are silently
     * skipped when nothing is attached.
     */
    private var fragmentManager: FragmentManager? = null
    private var activity: FragmentActivity? = null
    /**
     * Receives either the remaining seconds as text or a fixed label string when the countdown
     * ends or the anchor refuses.
     */
    private var messageCallback: ((String) -> Unit)? = null
    /**
     * Only ever invoked with false, when the anchor cancels or the heartbeat stops.
     */
    private var booleanCallback: ((Boolean) -> Unit)? = null

    /**
     * requestSolo needs this to be non-null with a positive solo_id. The cancel and heartbeat-stop
     * messages clear it.
     */
    var soloEntity: OneToOneEntity? = null
    /**
     * Set only after a successful call. It starts at 0, so the first request always passes the
     * cooldown.
     */
    private var lastCallTime: Long = 0L
    /**
     * Tracks the owner's resume and pause events. Bus messages that arrive while this is false are
     * ignored.
     */
    private var isResumed = false
    /**
     * Subscription of the per-second countdown. It is cleared by disposeCountdown.
     */
    private var callDisposable: Disposable? = null

    /**
     * Subscription of the heartbeat interval. It is cleared by stopHeartBeat.
     */
    private var heartBeatDisposable: Disposable? = null

    /**
     * Keeps the observers from being registered twice. onParentDestroy resets it, so a later
     * create registers again.
     */
    private var observersRegistered = false

    /**
     * Must run before requestSolo or an accept message, or no dialog is shown and no activity is
     * finished.
     */
    fun attach(activity: FragmentActivity, fragmentManager: FragmentManager) {
        this.activity = activity
        this.fragmentManager = fragmentManager
    }

    fun setMessageCallback(callback: (String) -> Unit) {
        messageCallback = callback
    }

    fun setBooleanCallback(callback: (Boolean) -> Unit) {
        booleanCallback = callback
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        // The observers are bound to owner, so LiveData removes them when the owner is destroyed.
        if (!observersRegistered) {
            observersRegistered = true
            registerLiveDataObservers()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        observersRegistered = false
        // Cancels both the heartbeat and the countdown so no interval outlives the owner.
        stopHeartBeat()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onParentPause() {
        isResumed = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onParentResume() {
        isResumed = true
    }

    private fun registerLiveDataObservers() {
        // The accept payload is a JSON string, parsed in handleAcceptMessage.
        LiveDataBusX.getInstance().with("msg_solo_anchor_accept", String::class.java)
            .observe(owner, Observer { data -> handleAcceptIfResumed(data) })

        LiveDataBusX.getInstance().with("msg_solo_anchor_cancel", Any::class.java)
            .observe(owner, Observer {
                // A cancel clears the entity, reports false, stops both timers and tells the
                // viewer the chat was closed.
                if (isResumed) {
                    soloEntity = null
                    booleanCallback?.invoke(false)
                    stopHeartBeat()
                    fragmentManager?.let { fm ->
                        CommonSoloHintDialog(fm, "该主播已经关闭秘聊了").showDialog()
                    }
                }
            })

        LiveDataBusX.getInstance().with("msg_solo_anchor_refuse", Any::class.java)
            .observe(owner, Observer {
                val log = "拒绝密聊邀请。。。${hashCode()}。"
                if (isResumed) {
                    // A refuse resets the label and stops the timers, but keeps soloEntity, so the
                    // viewer can call again.
                    messageCallback?.invoke("秘聊")
                    stopHeartBeat()
                    fragmentManager?.let { fm ->
                        CommonSoloHintDialog(fm, "主播暂未接听你的秘聊").showDialog()
                    }
                }
            })

        LiveDataBusX.getInstance().with("msg_anchor_heart_beat_stop", Any::class.java)
            .observe(owner, Observer {
                // Same reset as a cancel, but no dialog is shown.
                if (isResumed) {
                    soloEntity = null
                    booleanCallback?.invoke(false)
                    stopHeartBeat()
                }
            })
    }

    private fun handleAcceptIfResumed(dataString: String) {
        if (!isResumed) return
        handleAcceptMessage(dataString)
    }

    private fun handleAcceptMessage(dataString: String) {
        val acceptInfo = JsonUtils.fromJson(dataString, AnchorAccept::class.java)
        // A payload that fails to parse or has an empty solo_id ends with a toast and no network
        // request.
        if (acceptInfo == null || TextUtils.isEmpty(acceptInfo.solo_id)) {
            ToastUtil.show(EVBaseNetworkClient.getContext(), "秘聊异常，已退出")
            return
        }
        val body = ArrayMap<String, String>()
        body["mlId"] = acceptInfo.solo_id
        // Fetches connection details for the solo id. The result is merged with fields taken from
        // the accept message.
        DelaySchedulerUtil.applySchedulers(SoloRepository.getUserInfo(body))
            .subscribeBy(onError = {
                ToastUtil.show(EVBaseNetworkClient.getContext(), "网络异常，请检查网络后重试")
            }, onNext = { entity ->
                if (AutoService.loadLiveSoloService() != null) {
                    // The merged entity is built only when the solo service loads and an activity
                    // is attached. Otherwise the response is dropped without feedback.
                    activity?.let {
                        val solo = AnchorAcceptSoloEntity().apply {
                            isAnchor = false
                            isFollowed = acceptInfo.is_followed == 1
                            name = acceptInfo.user
                            channelId = entity.channelId
                            token = entity.token
                            chatIp = entity.chatIp
                            chatPort = entity.chatPort
                            vid = entity.vid
                            type = acceptInfo.type
                            soloId = acceptInfo.solo_id
                            clientName = AppLocalConfig.getUserInfo()?.name
                        }
                        // The entity is stored before finish is called.
                        BaseRoomActivity.storePendingSoloEntity(solo)
                        it.finish()
                    }
                }
            })
    }

    private fun disposeCountdown() {
        // Disposes only a live subscription and then drops the reference. An already disposed one
        // is left as is.
        if (callDisposable != null && !callDisposable!!.isDisposed) {
            callDisposable?.dispose()
            callDisposable = null
        }
    }

    /**
     * Public, so the host can stop both timers. It also cancels the countdown.
     */
    fun stopHeartBeat() {
        if (heartBeatDisposable != null && !heartBeatDisposable!!.isDisposed) {
            heartBeatDisposable?.dispose()
            heartBeatDisposable = null
        }
        // Runs even when no heartbeat is active, so a countdown alone is still cancelled.
        disposeCountdown()
    }

    fun requestSolo() {
        // A missing entity or a non-positive id aborts with a toast before any balance check.
        if (soloEntity == null || soloEntity!!.solo_id <= 0) {
            ToastUtil.show(EVBaseNetworkClient.getContext(), "秘聊异常，已退出")
            return
        }

        // The balance must cover three times the price. With a price of 20, an ecoin balance of 59
        // shows InsufficientCoinDialog and 60 passes.
        if (AppLocalConfig.getAsset().ecoin < soloEntity!!.price * 3) {
            activity?.let {
                InsufficientCoinDialog(it).show()
            }
            return
        }

        // The cooldown is inclusive: a request exactly 10000 ms after the last successful call is
        // still rejected. Failed calls never start the cooldown.
        if (System.currentTimeMillis() - lastCallTime <= 10000) {
            ToastUtil.show(EVBaseNetworkClient.getContext(), "呼叫次数过于频繁，请稍后重试")
            return
        }

        // Without a fragment manager the request ends here with no message.
        fragmentManager?.let { fm ->
            LiveSoloWatcherSendSoloRequestDialog(fm, soloEntity!!.price) {
                val body = ArrayMap<String, String>()
                // The id is read when the viewer confirms, not when the dialog opens.
                body["mlId"] = soloEntity!!.solo_id.toString()
                DelaySchedulerUtil.applySchedulers(SoloRepository.callUser(body))
                    .subscribe(object : ResponseObserver<UserCallEntity, Any>() {
                        override fun onSuccess(entity: UserCallEntity) {
                            lastCallTime = System.currentTimeMillis()
                            // Cancels any timers from an earlier call before new ones start.
                            stopHeartBeat()
                            // Each tick sends updateHeartbeat with an empty body, every heartBtInt
                            // seconds as given by the server.
                            DelaySchedulerUtil.interval(entity.heartBtInt.toLong(), TimeUnit.SECONDS,
                                object : CountDownObserver<Long>() {
                                    override fun onSubscribe(d: Disposable) {
                                        heartBeatDisposable = d
                                    }

                                    override fun onNext(time: Long) {
                                        SoloRepository.updateHeartbeat(ArrayMap())
                                    }
                                })
                            // 按秒倒计时，直到呼叫过期
                            val expireTime = entity.expireTime - System.currentTimeMillis() / 1000
                            // entity.expireTime is compared with the current time in seconds, so
                            // expireTime here is the seconds left. With 30 left, a tick value of
                            // 29 sends "1" and a tick of 30 ends the countdown.
                            DelaySchedulerUtil.interval(1, TimeUnit.SECONDS, object : CountDownObserver<Long>() {
                                override fun onSubscribe(d: Disposable) {
                                    super.onSubscribe(d)
                                    // Stored so that disposeCountdown and stopHeartBeat can cancel
                                    // it.
                                    callDisposable = d
                                }

                                override fun onNext(time: Long) {
                                    super.onNext(time)
                                    val countDown = expireTime - time
                                    if (countDown <= 0) {
                                        // At expiry only the countdown stops; the heartbeat keeps
                                        // running until stopHeartBeat.
                                        disposeCountdown()
                                        messageCallback?.invoke("秘聊")
                                    } else {
                                        messageCallback?.invoke(countDown.toString())
                                    }
                                }
                            })
                        }

                        override fun onFail(response: FailResponse<Any>?) {
                            // Known server codes get their own toast. A null response or any other
                            // code gets the generic network message.
                            when (response?.code) {
                                "60016" -> ToastUtil.show(EVBaseNetworkClient.getContext(), "该主播正在秘聊中")
                                "60009" -> ToastUtil.show(EVBaseNetworkClient.getContext(), "主播暂时无法接受秘聊")
                                "60015" -> ToastUtil.show(EVBaseNetworkClient.getContext(), "呼叫次数过于频繁，请稍后重试")
                                "60013" -> ToastUtil.show(EVBaseNetworkClient.getContext(), "该主播已经关闭秘聊了")
                                else -> ToastUtil.show(EVBaseNetworkClient.getContext(), "网络异常，请检查网络后重试")
                            }
                        }

                        // Errors that bring no server response also show the generic network
                        // message.
                        override fun onOtherError(e: Throwable) {
                            ToastUtil.show(EVBaseNetworkClient.getContext(), "网络异常，请检查网络后重试")
                        }
                    })
            }.showDialog()
        }
    }
}

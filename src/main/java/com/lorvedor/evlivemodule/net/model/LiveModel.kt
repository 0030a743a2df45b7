/*
 * Drives the anchor side of a live room through RxJava chains over LiveRoomApi and LiveSwitchApi.
 * Each method subscribes on the io scheduler, observes results on the Android main thread, and
 * reports through the callbacks it is given rather than through LiveData. Starting a live first
 * prepares it to get a vid, then starts it with that vid. Switching chains the same two calls,
 * then moves the old vid to the new one and stops the old live. Within one chain, a failure at any
 * step ends the chain and goes to that chain's single fail callback.
 */
package com.lorvedor.evlivemodule.net.model

import androidx.lifecycle.MutableLiveData
import com.brivatix.commen.util.LogTag
import androidx.lifecycle.ViewModel
import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.net.bean.TRTCSignEntity
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.evlivemodule.net.response.StartLiveEntity
import com.lorvedor.evlivemodule.api.LiveRoomApi
import com.lorvedor.evlivemodule.api.LiveSwitchApi
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.commen.util.LogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LiveModel : ViewModel() {

    private val liveStateData = MutableLiveData<Any>()

    /**
     * Fetches a TRTC sign and passes only its sign string to successListener; both listeners are
     * optional, and on failure failListener gets the server message or the exception message,
     * either of which may be null.
     */
    fun requestTrtcSign(
        successListener: ((String) -> Unit)?,
        failListener: ((String?) -> Unit)?
    ) {
        LiveRoomApi.getTrtcSign()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<TRTCSignEntity, Any>() {
                override fun onSuccess(t: TRTCSignEntity) {
                    LogHelper.log(LogTag.get(), "getTRTCSign = $t")
                    successListener?.invoke(t.sign)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    failListener?.invoke(response?.message)
                }

                override fun onOtherError(e: Throwable) {
                    failListener?.invoke(e.message)
                }
            })
    }

    fun prepareAndStartLive(
        title: String,
        price: String?,
        livePermission: LivePermission,
        activityId: String?,
        noticeId: String?,
        isNotifyFans: Boolean,
        isLiveTransform: Boolean,

        prepareLiveListener: (PrepareLiveEntity) -> Unit,
        startLiveListener: (StartLiveEntity) -> Unit,
        startLiveFailListener: (String?, Throwable?) -> Unit
    ) {
        // 准备直播
        LiveRoomApi.prepareLive(isLiveTransform)
            .subscribeOn(Schedulers.io())
            // map 转换返回数据，且有机会处理数据
            .map {
                // This runs before observeOn, so prepareLiveListener is not moved to the main
                // thread; it sees the prepare result before startLive is sent, and only the vid is
                // passed on down the chain.
                prepareLiveListener(it)
                return@map it.vid
            }
            .flatMap {
                // 开始直播
                LiveRoomApi.startLive(it, title, livePermission, price, activityId, noticeId, isNotifyFans, isLiveTransform)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<StartLiveEntity, Any>() {
                override fun onSuccess(t: StartLiveEntity) {
                    startLiveListener(t)
                }

                // Exactly one of the two arguments carries the error: the server message here, or
                // the throwable in onOtherError.
                override fun onFail(response: FailResponse<Any>?) {
                    startLiveFailListener(response?.message, null)
                }

                override fun onOtherError(e: Throwable) {
                    startLiveFailListener(null, e)
                }
            })
    }


    fun stopLive(
        vid: String,
        stopSuccessListener: (AnchorLiveStopEntity) -> Unit,
        stopFailListener: () -> Unit
    ) {
        // Both failure paths call stopFailListener with no argument, so the caller cannot tell a
        // server rejection from a network or other error.
        LiveRoomApi.stopLive(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<AnchorLiveStopEntity, Any>() {
                override fun onSuccess(t: AnchorLiveStopEntity) {
                    stopSuccessListener(t)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    stopFailListener()
                }

                override fun onOtherError(e: Throwable) {
                    stopFailListener()
                }
            })
    }

    fun switchLive(
        oldVid: String,
        title: String,
        livePermission: LivePermission,
        price: String?,
        activityId: String?,
        noticeId: String?,
        isNotifyFans: Boolean,
        isLiveTransform: Boolean,
        prepareLiveListener: (PrepareLiveEntity) -> Unit,
        switchLiveSuccessListener: (StartLiveEntity) -> Unit,
        switchLiveFailListener: (String?, Throwable?) -> Unit
    ) {
        // Holds the new live's start result across the later flatMaps, because the last step,
        // stopLive, emits its own result; it is set before changeLiveVideo runs, so it is non-null
        // by the time onSuccess fires.
        var startLiveEntity: StartLiveEntity? = null
        LiveRoomApi.prepareLive(isLiveTransform)
            .subscribeOn(Schedulers.io())
            .map {
                prepareLiveListener(it)
                return@map it.vid
            }
            .flatMap {
                LiveRoomApi.startLive(it, title, livePermission, price, activityId, noticeId, isNotifyFans, isLiveTransform)
            }
            .flatMap {
                startLiveEntity = it
                // Links oldVid to the new vid with the literal type "2"; the old live is stopped
                // only after this step succeeds.
                LiveSwitchApi.changeLiveVideo(oldVid, it.vid, "2", price)
            }
            .flatMap {
                LiveRoomApi.stopLive(oldVid)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onSuccess(t: Any) {
                    startLiveEntity?.let {
                        switchLiveSuccessListener(it)
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {
                    switchLiveFailListener(response?.message, null)
                }

                override fun onOtherError(e: Throwable) {
                    switchLiveFailListener(null, e)
                }
            })
    }
}

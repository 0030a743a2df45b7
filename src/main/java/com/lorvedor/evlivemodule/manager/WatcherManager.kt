/*
 * Runs the viewer side of a live room: it binds a player view, joins a live room or a playback by
 * vid, and forwards link-mic apply, cancel and stop requests to micModel. startWatcher should come
 * before the mic calls, because it is the only place vid is set; before that, micModel receives a
 * null vid. micApply first needs the RECORD_AUDIO permission. RTC switching comes from
 * WatcherRTCManager.
 */
package com.lorvedor.evlivemodule.manager

import android.Manifest
import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.brivatix.commen.util.LogHelper
import com.brivatix.common.util.ToastUtil
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.kongqw.permissionslibrary.listener.OnRequestPermissionsListener

class WatcherManager(
    applicationContext: Context,
    private val watcherStoreOwner: ViewModelStoreOwner
) : WatcherRTCManager(applicationContext, watcherStoreOwner), LifecycleObserver {

    override var vid: String? = null
        private set



    /**
     * Requests RECORD_AUDIO with request code 0. Only a grant reaches micModel.micApply; a denial
     * shows a toast and calls neither listener.
     */
    fun micApply(
        successListener: (() -> Unit)? = null,
        failListener: ((errorMessage: String) -> Unit)? = null
    ) {
        com.kongqw.permissionslibrary.XPermissionsManager.requestPermissions(0, arrayListOf(Manifest.permission.RECORD_AUDIO), object :
            OnRequestPermissionsListener {
            override fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>) {
                // Wrapping successListener lets callers pass null without micModel having to check
                // it.
                micModel.micApply(vid, { successListener?.invoke() }, failListener)
            }

            override fun onPermissionsNoAuthorization(requestCode: Int, lacksPermissions: ArrayList<String>) {
                ToastUtil.show(appContext, "请授权后再申请连麦")
            }
        })
    }

    fun micCancel(
        successListener: (() -> Unit)? = null,
        failListener: ((errorMessage: String) -> Unit)? = null
    ) {
        micModel.micCancel(vid, { successListener?.invoke() }, failListener)
    }

    fun micStop(
        successListener: (() -> Unit)? = null,
        failListener: ((errorMessage: String) -> Unit)? = null
    ) {
        // Unlike apply and cancel, stopping also sends roomId along with vid.
        micModel.micStop(vid, roomId, { successListener?.invoke() }, failListener)
    }

    override fun getClientRole(): BaseStudioManager.ClientRole {
        return BaseStudioManager.ClientRole.WATCHER
    }

    fun bindPlayerView(evMediaPlayerView: EVMediaPlayerView) {
        this.setPlayerView(evMediaPlayerView)
    }

    /**
     * The override only adds the annotation and hands the JSON to super.
     */
    @EVLiveStudioReceiveCustomMessage
    override fun onEVLiveStudioReceiveCustomMessage(json: String) {
        super.onEVLiveStudioReceiveCustomMessage(json)
    }
    /**
     * Switching from vid "a" to "b" first cleans up the messaging for "a", then stores "b" before
     * the message monitor and looper are set up. The order matters because registerMessageMonitor
     * runs after the new vid is stored.
     */
    fun startWatcher(vid: String, isLiving: Boolean, hcsIp: String, hcsPort: String) {
        LogHelper.log(LogUtil.getTag(), "BaseLiveManager startWatcher($vid)")
        // A null or empty previous vid means nothing was joined, so there is nothing to clean up.
        if (!this.vid.isNullOrEmpty()) {
            cleanupMessaging(watcherStoreOwner, this.vid)
        }
        this.vid = vid
        registerMessageMonitor()
        LogHelper.log(LogUtil.getTag(), "BaseLiveManager mLiveStudioMessageLooper.setActive($vid, $isMessageLooperResumed)   isLiving=$isLiving")
        // The looper is enabled or not according to isMessageLooperResumed, not just by joining.
        messageLooper.setLoopEnabled(watcherStoreOwner, vid, isMessageLooperResumed)
        // isLiving chooses between joining the live room and joining the playback. Both receive
        // the same hcsIp and hcsPort.
        if (isLiving) {
            joinRoomByVid(watcherStoreOwner, vid, hcsIp, hcsPort)
        } else {
            joinPlaybackByVid(watcherStoreOwner, vid, hcsIp, hcsPort)

        }
    }

}

package com.lorvedor.evlivemodule.manager

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.parser.pk.PkChannelEntity

abstract class WatcherRTCManager(applicationContext: Context, storeOwner: ViewModelStoreOwner) : StudioManager(applicationContext, storeOwner), LifecycleObserver {

    /*******************************************连麦观众端*****************************************************/
    override fun prepareLinkMic() {
        // The watcher joins RTC with no push URL. The player is muted until resetLinkMic or
        // startSinglePK unmutes it.
        rtcEngine?.startRtc(null, previewView, playerView)

        playerView?.setMute(true)
    }

    override fun resetLinkMic() {
        playerView?.setMute(false)
        rtcEngine?.stopRtc()
        rtcEngine?.release()
        HeartbeatsManager.stopLinkMicHeartbeat()
    }

    /**
     * A watcher leaves RTC for one-way PK. The player is unmuted here.
     */
    override fun startSinglePK(pkChannelEntity: PkChannelEntity) {
        playerView?.setMute(false)
        rtcEngine?.stopRtc()
        rtcEngine?.release()
        HeartbeatsManager.stopLinkMicHeartbeat()
    }

    override fun startDoublePK(pkChannelEntity: PkChannelEntity) {
    }
}

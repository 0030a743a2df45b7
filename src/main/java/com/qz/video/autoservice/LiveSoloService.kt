/*
 * Bridges solo live-call events from other modules into the app: it opens the solo live screen,
 * keeps state flags on the application singleton, and drives the solo heartbeat. Preparing saves
 * the solo id under key_solo_id, starts the heartbeat at the given interval and posts event code
 * 23. Cancelling removes that key, stops the heartbeat and posts event code 24, so the two methods
 * manage the same stored id and heartbeat.
 */
package com.qz.video.autoservice

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.chat.invite.AppPreferences
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity
import com.talteren.bridge.auto_service.ILiveSoloService
import com.qz.video.activity.live.LiveSoloActivity
import com.qz.video.app.YZBApplication
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.live.solo.SoloLiveManager
import org.greenrobot.eventbus.EventBus

class LiveSoloService : ILiveSoloService {
    override fun startLiveSoloActivity(
        context: Context,
        any: Any
    ) {
        // Any argument that is not an AnchorAcceptSoloEntity is ignored. The Parcelable cast
        // selects the Parcelable putExtra overload, and it throws unless the entity implements
        // Parcelable.
        val entity = any as? AnchorAcceptSoloEntity ?: return
        context.startActivity(
            Intent(context, LiveSoloActivity::class.java)
                .putExtra("data", entity as Parcelable)
        )
    }

    /**
     * Passes the live state to the application singleton's home-feature flag.
     */
    override fun isStreamActivityLive(
        isLive: Boolean,
    ) {
        YZBApplication.getInstance()
            .setHomeFeatureOn(
                isLive,
            )
    }

    /**
     * This method and isSoloPrepared write and read the same live-mode flag on the application
     * singleton.
     */
    override fun setSoloPrepared(isPrepared: Boolean) {
        YZBApplication.getInstance().setLiveModeEnabled(isPrepared)
    }

    override fun isSoloPrepared(): Boolean =
        YZBApplication.getInstance().isLiveModeEnabled()

    override fun anchorLiveSoloCancel() {
        AppPreferences.getInstance().remove("key_solo_id")
        SoloLiveManager.getInstance().stopHeartbeat()
        EventBus.getDefault().post(
            EventBusMessage(24)
        )
    }

    override fun anchorLiveSoloPrepare(
        soloId: Int,
        heartbeatInterval: Int
    ) {
        AppPreferences.getInstance().putString(
            "key_solo_id",
            soloId.toString()
        )
        SoloLiveManager.getInstance().startHeartbeat(heartbeatInterval)
        EventBus.getDefault().post(
            EventBusMessage(23)
        )
    }

}

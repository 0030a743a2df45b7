/*
 * Declares one-to-one live calls that another module implements: opening the solo screen,
 * reporting live and prepared state, and the anchor's prepare and cancel steps.
 */
package com.talteren.bridge.auto_service

import android.content.Context

/**
 * One-to-one (solo) live operations reached through AutoService.loadLiveSoloService().
 */
interface ILiveSoloService {

    fun startLiveSoloActivity(context: Context, any: Any)

    fun isStreamActivityLive(isLive: Boolean)

    fun setSoloPrepared(isPrepared: Boolean)

    fun isSoloPrepared(): Boolean

    fun anchorLiveSoloCancel()

    fun anchorLiveSoloPrepare(soloId: Int, heartbeatInterval: Int)
}

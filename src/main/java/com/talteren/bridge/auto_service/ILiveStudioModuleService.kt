/*
 * Declares live-room calls that another module implements: whether the current user is live,
 * showing the prize success dialog, and two ways to open a room as a watcher by its vid.
 */
package com.talteren.bridge.auto_service

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.talteren.network.bean.PrizeData

/**
 * Live-room operations reached through AutoService.loadLiveStudioService().
 */
interface ILiveStudioModuleService {

    fun isMeOnLiving(): Boolean

    fun showPrizeSuccessDialog(manager: FragmentManager, data: PrizeData?)

    fun startLiveStudioWatcherLiveType(activity: Activity, vid: String)

    fun startLiveStudioWatcherLiveType(activity: Activity, vid: String, permission: Int, position: Int, type: Int)
}

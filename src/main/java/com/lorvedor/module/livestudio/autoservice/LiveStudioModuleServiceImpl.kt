/*
 * Implements the cross-module live studio service by handing each call to this module's own
 * singletons, dialogs and adapters. It holds no state of its own: the "me on living" check reads
 * the shared live parameters and the current session each time it runs. The two start overloads
 * differ in the screen they open. One enters a single watcher room, and the other opens the
 * scrollable studio in LIVE mode at a given position.
 */
package com.lorvedor.module.livestudio.autoservice

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.dialog.PrizeSuccessDialog
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.bridge.auto_service.ILiveStudioModuleService
import com.talteren.network.bean.PrizeData

open class LiveStudioModuleServiceImpl : ILiveStudioModuleService {
    override fun isMeOnLiving(): Boolean {
        // True only while the current live id equals the logged-in user's id.
        return LiveStudioParams2.liveId == UserSession.getUserId()
    }

    override fun showPrizeSuccessDialog(manager: FragmentManager, data: PrizeData?) {
        // A null prize leaves the dialog unshown, with no fallback.
        data?.let { PrizeSuccessDialog(manager).setPrizeData(it).showDialog() }
    }

    override fun startLiveStudioWatcherLiveType(activity: Activity, vid: String) {
        LiveStudioManager.enterWatcherRoom(activity, vid)
    }

    override fun startLiveStudioWatcherLiveType(
        activity: Activity,
        vid: String,
        permission: Int,
        position: Int,
        type: Int
    ) {
        LiveStudioManager.openScrollableStudio(
            activity, vid,
            ScrollableLiveStudioAdapter.StudioType.LIVE, permission, position, type
        )
    }
}

/*
 * Refreshes the room by showing the status image, re-entering the studio and then updating the
 * living views.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.evlivemodule.EVLiveStudioManager

class LivingRefreshAction(
    private val fragment: LiveStudioFragment,
    private val vid: String?
) : () -> Unit {

    override fun invoke() {
        fragment.liveStatusManager?.showStatusImage()
        fragment.activity?.let {
            // Falls back to studioInfo.vid when no vid was given, and is skipped if the fragment
            // is detached.
            EVLiveStudioManager.enterStudio(
                it,
                vid ?: fragment.studioInfo.vid,
                fragment.enterStudioParams,
                fragment
            )
        }
        fragment.bottomBarManager?.updateLivingState(fragment.studioInfo.isLiving)
        fragment.refreshLivingViews()
    }
}

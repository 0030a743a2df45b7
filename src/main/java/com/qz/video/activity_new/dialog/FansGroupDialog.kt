package com.qz.video.activity_new.dialog

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.lorvedor.module.livestudio.dialog.AnchorGuardFansDialog
import com.lorvedor.module.livestudio.dialog.AudienceGuardFansDialog

/**
 * Opens the live room's fans group and guard panel over [activity]: the anchor's own panel for the
 * anchor, the audience panel for a watcher. The panels load the room's members themselves, so the
 * anchor details the callers pass are not needed here.
 */
class FansGroupDialog(
    private val activity: Activity,
    private val isAnchor: Boolean,
    private val owner: Activity
) {

    fun showGuardFans(anchorAvatar: String?, anchorNickname: String?, vid: String?, anchorName: String?, tab: Int) {
        show()
    }

    fun showFans(anchorAvatar: String?, anchorNickname: String?, vid: String?, anchorName: String?) {
        show()
    }

    private fun show() {
        val manager = (owner as? FragmentActivity ?: activity as FragmentActivity).supportFragmentManager
        if (isAnchor) {
            AnchorGuardFansDialog().show(manager, "FansGroupDialog")
        } else {
            AudienceGuardFansDialog().show(manager, "FansGroupDialog")
        }
    }
}

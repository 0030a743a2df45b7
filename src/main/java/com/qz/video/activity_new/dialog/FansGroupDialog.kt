package com.qz.video.activity_new.dialog

import android.app.Activity
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lorvedor.module.livestudio.dialog.AnchorGuardFansDialog
import com.lorvedor.module.livestudio.dialog.AudienceGuardFansDialog
import com.rose.lily.R

/**
 * Opens the live room's fans group and guard panel over [activity]: the anchor's own panel for the
 * anchor, the audience panel for a watcher. The panels load the room's members themselves, so the
 * anchor details the callers pass are not needed here. The panel opens on its guard tab (tab 0) or
 * its fans tab (tab 1).
 */
class FansGroupDialog(
    private val activity: Activity,
    private val isAnchor: Boolean,
    private val owner: Activity
) {

    fun showGuardFans(anchorAvatar: String?, anchorNickname: String?, vid: String?, anchorName: String?, tab: Int) {
        show(tab == 1)
    }

    fun showFans(anchorAvatar: String?, anchorNickname: String?, vid: String?, anchorName: String?) {
        show(true)
    }

    private fun show(fansTab: Boolean) {
        val manager = (owner as? FragmentActivity ?: activity as FragmentActivity).supportFragmentManager
        val dialog: DialogFragment = if (isAnchor) AnchorGuardFansDialog() else AudienceGuardFansDialog()
        dialog.show(manager, "FansGroupDialog")
        if (fansTab) {
            // the panel's page starts on its guard tab; its fans tab is checked once the page is made
            manager.executePendingTransactions()
            dialog.childFragmentManager.executePendingTransactions()
            dialog.childFragmentManager.findFragmentByTag("AudienceFragment")?.view?.findViewById<RadioButton>(R.id.fans)?.isChecked = true
        }
    }
}

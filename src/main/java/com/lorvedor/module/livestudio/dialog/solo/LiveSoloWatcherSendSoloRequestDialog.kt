package com.lorvedor.module.livestudio.dialog.solo

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog

/**
 * Asks a viewer to confirm calling the anchor for a private call at the given price per minute;
 * "call" closes the dialog and runs onConfirm.
 */
class LiveSoloWatcherSendSoloRequestDialog(
    fragmentManager: FragmentManager,
    private val price: Int,
    private val onConfirm: () -> Unit
) : BaseCenterDialog(fragmentManager) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("发起秘聊")
            .setMessage("秘聊价格：${price}金币/分钟，确定向主播发起秘聊吗？")
            .setPositiveButton("呼叫") { _, _ -> onConfirm() }
            .setNegativeButton("取消", null)
            .create()
}

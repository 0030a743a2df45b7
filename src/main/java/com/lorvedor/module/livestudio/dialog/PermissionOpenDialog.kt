package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * Asks the anchor to confirm turning the paid room public; "confirm" closes the dialog and runs
 * onConfirm, "cancel" only closes.
 */
class PermissionOpenDialog(context: Context, private val onConfirm: () -> Unit) : AlertDialog(context) {

    init {
        setMessage("开通后直播间将转为公开直播，所有人都可免费观看，确定开通吗？")
        setButton(BUTTON_POSITIVE, "确定") { dialog, _ ->
            dialog.dismiss()
            onConfirm()
        }
        setButton(BUTTON_NEGATIVE, "取消") { dialog, _ -> dialog.dismiss() }
    }
}

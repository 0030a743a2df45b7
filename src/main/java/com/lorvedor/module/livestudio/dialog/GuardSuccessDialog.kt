package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * Tells a viewer that opening (or renewing, isRenew) the given guardian title for the anchor
 * succeeded.
 */
class GuardSuccessDialog(
    context: Context,
    isRenew: Boolean,
    guardianTitle: String,
    anchorId: String
) : AlertDialog(context) {

    init {
        setTitle(if (isRenew) "续费成功" else "开通成功")
        setMessage(if (guardianTitle.isEmpty()) "你已成为主播的守护" else "你已成为主播的「$guardianTitle」")
        setButton(BUTTON_POSITIVE, "知道了") { dialog, _ -> dialog.dismiss() }
    }
}

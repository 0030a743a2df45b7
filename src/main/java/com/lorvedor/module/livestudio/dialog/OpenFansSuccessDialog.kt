package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * Tells a viewer that joining (or renewing, isRenew) the anchor's fans club at the given level
 * succeeded.
 */
class OpenFansSuccessDialog(
    context: Context,
    isRenew: Boolean,
    levelName: String,
    anchorId: String
) : AlertDialog(context) {

    init {
        setTitle(if (isRenew) "续费成功" else "开通成功")
        setMessage(if (levelName.isEmpty()) "你已成为主播的粉丝团成员" else "你已成为主播的「$levelName」粉丝")
        setButton(BUTTON_POSITIVE, "知道了") { dialog, _ -> dialog.dismiss() }
    }
}

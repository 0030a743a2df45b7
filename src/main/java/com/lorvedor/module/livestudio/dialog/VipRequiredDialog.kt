package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * Told when a gift needs a higher noble (VIP) level than the user has; "open" runs
 * [onOpenVip], which leads to the VIP page.
 */
class VipRequiredDialog(context: Context, private val onOpenVip: () -> Unit) : AlertDialog(context) {

    init {
        setMessage("该礼物需要更高的贵族等级才能赠送")
        setButton(BUTTON_POSITIVE, "开通贵族") { dialog, _ ->
            dialog.dismiss()
            onOpenVip()
        }
        setButton(BUTTON_NEGATIVE, "取消") { dialog, _ -> dialog.dismiss() }
    }
}

package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context
import com.talteren.bridge.pay.RechargeLauncher

/**
 * Told when the balance does not cover a purchase: "recharge" opens the recharge page, "cancel"
 * only closes. The message defaults to the plain notice; setTip puts a composed tip in its place.
 */
class InsufficientCoinDialog(context: Context) : AlertDialog(context) {

    init {
        setMessage("你的账户余额不足，请先充值")
        setButton(BUTTON_POSITIVE, "去充值") { dialog, _ ->
            dialog.dismiss()
            RechargeLauncher.openRecharge(context)
        }
        setButton(BUTTON_NEGATIVE, "取消") { dialog, _ -> dialog.dismiss() }
    }

    fun setTip(tip: CharSequence?): InsufficientCoinDialog {
        super.setMessage(tip)
        return this
    }

    fun setMessage(message: String): InsufficientCoinDialog {
        super.setMessage(message)
        return this
    }
}

package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context

/** Told when paying to reveal a mystery user did not succeed; the user only acknowledges it. */
class IdentifyFailDialog(context: Context) : AlertDialog(context) {

    init {
        setMessage("识别神秘人失败，请稍后再试")
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
    }
}

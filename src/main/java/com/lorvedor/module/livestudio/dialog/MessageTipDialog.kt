package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * A server message the user only acknowledges, such as the VIP level an action needs. [type] is
 * the caller's kind of notice; every kind shows the message with one OK button.
 */
class MessageTipDialog(context: Context, val type: Int, message: String?) : AlertDialog(context) {

    init {
        setMessage(message)
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
    }
}

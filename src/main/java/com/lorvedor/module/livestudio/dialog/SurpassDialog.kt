package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity

/**
 * The broadcast that a user overtook another on the ranking: who passed whom. "OK" closes it and
 * runs [onConfirm].
 */
class SurpassDialog(context: Context, private val onConfirm: () -> Unit) : AlertDialog(context) {

    fun show(data: ChatMessageEntity.RunwayData) {
        setMessage("${data.from.orEmpty()} 超越了 ${data.to.orEmpty()}")
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { dialog, _ ->
            dialog.dismiss()
            onConfirm()
        }
        show()
    }
}

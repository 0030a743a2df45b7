package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText

/**
 * Asks for the message a backpack item carries (the world horn); "send" hands the text to
 * [onSend]. An empty text keeps the dialog open.
 */
class PackageUseDialog(context: Context, private val onSend: (String) -> Unit) : AlertDialog(context) {

    private val input = EditText(context).apply { hint = "请输入喇叭内容" }

    init {
        setView(input)
        // The positive button is wired after show so that an empty text does not close the dialog.
        setButton(BUTTON_POSITIVE, "发送") { _, _ -> }
        setButton(BUTTON_NEGATIVE, "取消") { dialog, _ -> dialog.dismiss() }
        setOnShowListener {
            getButton(BUTTON_POSITIVE).setOnClickListener {
                val message = input.text.toString().trim()
                if (message.isNotEmpty()) {
                    dismiss()
                    onSend(message)
                }
            }
        }
    }
}

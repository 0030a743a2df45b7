/*
 * Shows a centered, full-width dialog after a failed one-to-one match, with two buttons. Cancel
 * only dismisses. Submit runs the listener set through setOnButtonClickListener, or sends the
 * action_tab_main_page_hot broadcast when none is set, and dismisses in both cases.
 */
package com.qz.video.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.lorvedor.module.livestudio.click.ClickDebounceListener
import com.rose.lily.R

/**
 * 匹配失败提示框（调回热门）
 */
class SoloMatchFailedDialog(context: Context) : Dialog(context, R.style.NoTitle_Dialog) {

    /** Replaces the submit button's default (back to the hot tab) with the caller's action. */
    private var buttonClickListener: (() -> Unit)? = null

    fun setOnButtonClickListener(listener: () -> Unit) {
        buttonClickListener = listener
    }

    init {
        setContentView(R.layout.dialog_solo_match_failed_layout)

        // 设置弹框的大小
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT

        // 设置弹框的位置居中
        if (window != null) {
            // The attributes are edited and then assigned back to the window, so that it applies
            // the new gravity and size.
            val layoutParams = window!!.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = width
            layoutParams.height = height
            window!!.attributes = layoutParams
        }

        findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener(ClickDebounceListener {
            onCancelClick(this)
        })
        findViewById<AppCompatButton>(R.id.btn_suxbmit).setOnClickListener(ClickDebounceListener {
            onSubmitClick(this, it)
        })
    }

    companion object {
        private fun onCancelClick(dialog: SoloMatchFailedDialog) {
            dialog.dismiss()
        }

        private fun onSubmitClick(dialog: SoloMatchFailedDialog, view: View) {
            // The listener is read at click time, so one set after the dialog was built still
            // takes effect.
            val listener = dialog.buttonClickListener
            if (listener != null) {
                listener()
            } else {
                // With no listener, the default is only a broadcast of this action string; the
                // dialog itself does not switch tabs.
                view.context.sendBroadcast(Intent("action_tab_main_page_hot"))
            }
            dialog.dismiss()
        }
    }

}

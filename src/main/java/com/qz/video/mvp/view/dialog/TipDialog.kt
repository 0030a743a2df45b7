/*
 * Shows a full-width tip dialog whose message comes from a string resource. Its cancel button
 * always dismisses it, while the confirm button does only what the caller attaches to it.
 */
package com.qz.video.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import com.qz.video.utils.ChannelFlags
import com.rose.lily.R

class TipDialog(context: Context) : Dialog(context, R.style.Dialog_FullScreen) {

    init {
        setContentView(R.layout.dialog_tip)
        // On channels flagged as special, the confirm button gets an alternate background.
        if (ChannelFlags.isSpecialChannel()) {
            findViewById<TextView>(R.id.confirm).setBackgroundResource(R.drawable.qz_btn_bg)
        }
        // The window's own attributes object is edited before the dialog is shown, so it is laid
        // out at full width with a height that wraps its content.
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT

        findViewById<TextView>(R.id.cancel).setOnClickListener { onCancelClicked(it) }
    }

    fun setTip(@StringRes tip: Int) {
        findViewById<TextView>(R.id.tip).text = context.getString(tip)
    }

    /**
     * The confirm button does not dismiss the dialog by itself; the listener passed here must call
     * dismiss if the dialog should close.
     */
    fun setConfirmClickListener(onClick: View.OnClickListener) {
        findViewById<TextView>(R.id.confirm).setOnClickListener(onClick)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }
}

package com.qz.video.activity_new.dialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.TextView
import com.rose.lily.R

/**
 * Asks before the contribution list switches to the spike ranking; confirm hands on to the
 * listener set last and closes, cancel only closes.
 */
class SpikeConfirmDialog(context: Context) : Dialog(context, R.style.Dialog_FullScreen) {

    interface resposeListener {
        fun confirm()
    }

    private var listener: resposeListener? = null

    init {
        setContentView(R.layout.dialog_tip)
        window?.attributes?.let {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        findViewById<TextView>(R.id.tip).setText(R.string.spike_confirm_tip)
        findViewById<TextView>(R.id.cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            listener?.confirm()
            dismiss()
        }
    }

    fun setResposeListener(listener: resposeListener?) {
        this.listener = listener
    }
}

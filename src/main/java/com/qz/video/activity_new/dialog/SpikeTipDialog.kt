package com.qz.video.activity_new.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.rose.lily.R

/** Tells that the spike ranking stays on while the user holds a place on it; one button closes. */
class SpikeTipDialog(context: Context) : Dialog(context, R.style.Dialog_FullScreen) {

    init {
        setContentView(R.layout.dialog_tip)
        window?.attributes?.let {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        findViewById<TextView>(R.id.tip).setText(R.string.spike_tip_ranked)
        findViewById<TextView>(R.id.cancel).visibility = View.GONE
        findViewById<TextView>(R.id.confirm).setOnClickListener { dismiss() }
    }
}

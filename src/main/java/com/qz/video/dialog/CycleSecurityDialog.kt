/*
 * Builds the dialog's view in code instead of inflating a layout: a white vertical column holding
 * the message and a confirm text, aligned to the end, that dismisses the dialog.
 */
package com.qz.video.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brivatix.ui.dialog.BaseCenterDialog
import com.rose.lily.R

/**
 * Tells the user that posting to circles needs a permission the account does not have yet;
 * the confirm button closes it. Shown over the top activity.
 */
class CycleSecurityDialog : BaseCenterDialog(null) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Converts 20 dp to pixels with the screen density, so at a density of 3.0 the padding is
        // 60 px. The same value also spaces the confirm text below the message.
        val padding = (20 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        root.setPadding(padding, padding, padding, padding)
        val message = TextView(context)
        message.setText(R.string.cycle_publish_no_permission)
        message.setTextColor(Color.parseColor("#333333"))
        root.addView(message)
        val confirm = TextView(context)
        confirm.setText(R.string.confirm)
        confirm.setTextColor(Color.parseColor("#FF5382"))
        confirm.gravity = Gravity.END
        confirm.setPadding(0, padding, 0, 0)
        confirm.setOnClickListener { dismiss() }
        // The confirm text fills the row width so that its END gravity can push the label to the
        // far edge; with WRAP_CONTENT it would sit at the start.
        root.addView(confirm, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }
}

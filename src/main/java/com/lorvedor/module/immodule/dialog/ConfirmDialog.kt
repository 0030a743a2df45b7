/*
 * Builds a confirmation dialog entirely in code, with no layout file. The message sits above a
 * right-aligned row holding cancel and then confirm. All views are created once in init, so the
 * message stays fixed for the dialog's life.
 */
package com.lorvedor.module.immodule.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.rose.lily.R

/**
 * Asks the user to confirm [message]: cancel closes it, confirm closes it and hands the confirm
 * button to [onConfirm].
 */
class ConfirmDialog(
    context: Context,
    message: String,
    private val onConfirm: (View) -> Unit
) : Dialog(context) {

    init {
        // 20 dp converted to pixels with the screen density, e.g. 20 × 2.0 gives 40 px on a
        // density of 2; toInt drops any fraction, e.g. 20 × 1.33 = 26.6 becomes 26.
        val padding = (20 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        root.setPadding(padding, padding, padding, padding)
        val text = TextView(context)
        text.text = message
        text.setTextColor(Color.parseColor("#333333"))
        root.addView(text)
        val buttons = LinearLayout(context)
        buttons.gravity = Gravity.END
        // Top padding only, so the button row sits one padding below the message.
        buttons.setPadding(0, padding, 0, 0)
        val cancel = TextView(context)
        cancel.setText(R.string.cancel)
        cancel.setPadding(padding, 0, padding, 0)
        cancel.setOnClickListener { dismiss() }
        val confirm = TextView(context)
        confirm.setText(R.string.confirm)
        confirm.setTextColor(Color.parseColor("#FF5382"))
        confirm.setOnClickListener {
            // dismiss runs before onConfirm, so the callback is free to open another dialog.
            dismiss()
            onConfirm(it)
        }
        buttons.addView(cancel)
        buttons.addView(confirm)
        root.addView(buttons)
        setContentView(root)
    }
}

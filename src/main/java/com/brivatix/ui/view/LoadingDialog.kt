/*
 * Modal loading dialog, sized to its content and centered, that shows an animated indicator with
 * an optional message. show and showWithText bring in the indicator, and dismiss hides it and
 * clears the message before closing.
 */
package com.brivatix.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivatix.ui.R
import com.wang.avi.AVLoadingIndicatorView

open class LoadingDialog(context: Context) : Dialog(context, R.style.Loading) {

    init {
        setContentView(R.layout.dialog_loading)
        window?.apply {
            // The attributes are written back as a whole so the window picks up the new size and
            // gravity.
            val attrs = attributes
            attrs.width = ViewGroup.LayoutParams.WRAP_CONTENT
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attrs.gravity = Gravity.CENTER
            attributes = attrs
        }
    }

    fun showWithText(text: String) {
        super.show()
        val aviView = findViewById<AVLoadingIndicatorView?>(R.id.avi)
        // Calls smoothToShow only when the indicator is not already visible.
        if (aviView == null || aviView.visibility != View.VISIBLE) {
            findViewById<AVLoadingIndicatorView>(R.id.avi).smoothToShow()
        }
        val tvText = findViewById<TextView?>(R.id.tv_text)
        tvText?.text = text

    }

    override fun dismiss() {
        findViewById<AVLoadingIndicatorView>(R.id.avi).smoothToHide()
        // Clearing the text here keeps a later plain show() from displaying the previous message,
        // since show() never sets it.
        val tvText = findViewById<TextView?>(R.id.tv_text)
        tvText?.text = null
        super.dismiss()
    }

    override fun show() {
        super.show()
        val aviView = findViewById<AVLoadingIndicatorView?>(R.id.avi)
        if (aviView == null || aviView.visibility != View.VISIBLE) {
            findViewById<AVLoadingIndicatorView>(R.id.avi).smoothToShow()
        }
    }
}

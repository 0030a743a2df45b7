package com.brivatix.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wang.avi.AVLoadingIndicatorView
import app.res.values.IdRes2
import generated.res.ui.LayoutRes2
import app.ui.res.StyleRes2

open class LoadingDialog(context: Context) : Dialog(context, StyleRes2.Loading) {

    init {
        setContentView(LayoutRes2.dialog_loading)
        window?.apply {
            val attrs = attributes
            attrs.width = ViewGroup.LayoutParams.WRAP_CONTENT
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attrs.gravity = Gravity.CENTER
            // The modified attributes are assigned back so the window applies the new size and
            // gravity.
            attributes = attrs
        }
    }

    fun showWithText(text: String) {
        super.show()
        val aviView = findViewById<AVLoadingIndicatorView?>(IdRes2.avi)
        // Starts the indicator animation only when it isn't already visible, so repeated show
        // calls don't restart it.
        if (aviView == null || aviView.visibility != View.VISIBLE) {
            findViewById<AVLoadingIndicatorView>(IdRes2.avi).smoothToShow()
        }
        val tvText = findViewById<TextView?>(IdRes2.tv_text)
        tvText?.text = text

    }

    override fun dismiss() {
        // Hides the indicator and clears the text before closing so the next show starts fresh.
        findViewById<AVLoadingIndicatorView>(IdRes2.avi).smoothToHide()
        val tvText = findViewById<TextView?>(IdRes2.tv_text)
        tvText?.text = null
        super.dismiss()
    }

    override fun show() {
        super.show()
        val aviView = findViewById<AVLoadingIndicatorView?>(IdRes2.avi)
        if (aviView == null || aviView.visibility != View.VISIBLE) {
            findViewById<AVLoadingIndicatorView>(IdRes2.avi).smoothToShow()
        }
    }
}

package com.brivatix.common.util

import android.view.View

/** Fits views under a transparent status bar. */
object StatusBarUtil {

    /** Moves the title bar's content below the status bar, growing a fixed height to match. */
    @JvmStatic
    fun fitTitleBar(titleBar: View) {
        val resId = titleBar.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (resId > 0) titleBar.resources.getDimensionPixelSize(resId) else 0
        if (statusBarHeight <= 0) return
        val params = titleBar.layoutParams
        if (params != null && params.height > 0) {
            params.height += statusBarHeight
            titleBar.layoutParams = params
        }
        titleBar.setPadding(
            titleBar.paddingLeft, titleBar.paddingTop + statusBarHeight,
            titleBar.paddingRight, titleBar.paddingBottom
        )
    }
}

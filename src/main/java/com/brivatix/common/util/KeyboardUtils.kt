package com.brivatix.common.util

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard of a screen. */
object KeyboardUtils {

    private var appContext: Context? = null
    private var logEnabled = false

    /** Called once at start: keeps the application context; [log] writes each hide to the log. */
    @JvmStatic
    fun init(context: Context, log: Boolean) {
        appContext = context.applicationContext
        logEnabled = log
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: View(activity)
        val imm = (appContext ?: activity).getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val hidden = imm?.hideSoftInputFromWindow(view.windowToken, 0) ?: false
        if (logEnabled) Log.d("KeyboardUtils", "hideSoftInput ${activity.javaClass.simpleName}: $hidden")
    }
}

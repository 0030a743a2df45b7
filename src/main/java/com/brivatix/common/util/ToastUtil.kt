/*
 * Keeps the toast being shown in current, so each new message cancels the previous one before it
 * appears. The text overload does the work. The resource overload turns the id into a string and
 * passes it on. Every other name forwards to one of these two with the short duration.
 */
package com.brivatix.common.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Short toasts on the main thread. A new toast replaces the one still showing; an empty text or a
 * missing context shows nothing.
 */
object ToastUtil {

    /**
     * Posts toast work from background threads onto the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var current: Toast? = null

    @JvmStatic
    @JvmOverloads
    fun show(context: Context?, text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
        if (context == null || text.isNullOrEmpty()) return
        // Toasts are made with the application context, or with the given context when it has
        // none.
        val appContext = context.applicationContext ?: context
        val task = Runnable {
            current?.cancel()
            current = Toast.makeText(appContext, text, duration).also { it.show() }
        }
        // On the main thread the task runs at once; from any other thread it is posted. Either way
        // current is only touched on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }

    @JvmStatic
    @JvmOverloads
    fun show(context: Context?, resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        // A resource id of 0 counts as no text, like an empty string.
        if (context == null || resId == 0) return
        show(context, context.getString(resId), duration)
    }

    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?) = show(context, text)

    @JvmStatic
    fun showToast(context: Context?, resId: Int) = show(context, resId)

    @JvmStatic
    fun showRes(context: Context?, resId: Int) = show(context, resId)

    @JvmStatic
    fun showToastRes(context: Context?, resId: Int) = show(context, resId)

    @JvmStatic
    fun showResToast(context: Context?, resId: Int) = show(context, resId)

    @JvmStatic
    fun showShort(context: Context?, text: CharSequence?) = show(context, text)

    @JvmStatic
    fun showMessage(context: Context?, text: CharSequence?) = show(context, text)

    @JvmStatic
    fun showText(context: Context?, text: CharSequence?) = show(context, text)

    @JvmStatic
    fun showError(context: Context?, text: CharSequence?) = show(context, text)
}

/*
 * Shows the app's toasts. Every plain text and resource method forwards its arguments unchanged to
 * ToastUtil, so these methods differ only in name and overload. The icon path is separate: the
 * resource form of showIconToast resolves the string and passes a short duration to the text form.
 * The text form builds a vertical box with the icon over the text and shows it centred, and
 * showWithIcon just calls the resource form.
 */
package com.qz.video.utils

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.brivatix.common.util.ToastUtil

/**
 * The app's toasts. Text toasts go through [ToastUtil]; the icon toasts show a centred icon above
 * the text.
 */
object ToastUtils {

    @JvmStatic
    fun show(context: Context?, text: CharSequence?) = ToastUtil.show(context, text)

    @JvmStatic
    fun show(context: Context?, resId: Int) = ToastUtil.show(context, resId)

    @JvmStatic
    fun show(context: Context?, resId: Int, duration: Int) = ToastUtil.show(context, resId, duration)

    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?) = ToastUtil.show(context, text)

    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?, duration: Int) = ToastUtil.show(context, text, duration)

    @JvmStatic
    fun showToast(context: Context?, resId: Int) = ToastUtil.show(context, resId)

    @JvmStatic
    fun showShort(context: Context?, resId: Int) = ToastUtil.show(context, resId)

    @JvmStatic
    fun showRes(context: Context?, resId: Int) = ToastUtil.show(context, resId)

    @JvmStatic
    fun showToastRes(context: Context?, resId: Int) = ToastUtil.show(context, resId)

    @JvmStatic
    fun showTextRes(context: Context?, resId: Int) = ToastUtil.show(context, resId)

    @JvmStatic
    fun showAppToast(context: Context?, resId: Int) = ToastUtil.show(context, resId)

    @JvmStatic
    fun showMessage(context: Context?, text: CharSequence?) = ToastUtil.show(context, text)

    @JvmStatic
    fun showMessage(context: Context?, resId: Int) = ToastUtil.show(context, resId)

    @JvmStatic
    fun showText(context: Context?, text: CharSequence?) = ToastUtil.show(context, text)

    @JvmStatic
    fun showToastText(context: Context?, text: CharSequence?) = ToastUtil.show(context, text)

    @JvmStatic
    fun showToastMessage(context: Context?, text: CharSequence?) = ToastUtil.show(context, text)

    @JvmStatic
    fun showIconToast(context: Context?, iconRes: Int, textRes: Int) {
        // Without a context the string resource cannot be resolved, so nothing is shown.
        if (context == null) return
        showIconToast(context, iconRes, context.getString(textRes), Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showWithIcon(context: Context?, iconRes: Int, textRes: Int) = showIconToast(context, iconRes, textRes)

    @JvmStatic
    fun showIconToast(context: Context?, iconRes: Int, text: CharSequence?, duration: Int) {
        // Null or empty text shows nothing, so the icon never appears alone.
        if (context == null || text.isNullOrEmpty()) return
        // The views are built on the application context so the toast does not hold the caller's
        // activity; if that is null the given context is used.
        val appContext = context.applicationContext ?: context
        // This is 16 dp in pixels, truncated: at density 2.75 it gives 44 px on each side.
        val padding = (16 * appContext.resources.displayMetrics.density).toInt()
        val content = LinearLayout(appContext).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            // The colour is ARGB with alpha 0xCC, black at about 80% opacity; toInt keeps the bits
            // as a negative Int.
            setBackgroundColor(0xCC000000.toInt())
            addView(ImageView(appContext).apply { setImageResource(iconRes) })
            addView(TextView(appContext).apply {
                this.text = text
                setTextColor(0xFFFFFFFF.toInt())
                gravity = Gravity.CENTER
            })
        }
        Toast(appContext).apply {
            // Custom toast views are deprecated in the platform, hence the suppression.
            @Suppress("DEPRECATION")
            view = content
            this.duration = duration
            // Zero offsets put the toast at the exact centre instead of its default lower
            // position.
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }
}

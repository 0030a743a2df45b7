package com.brivatix.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import android.view.View

/**
 * Small device and screen helpers shared by the live room, dialogs and web pages.
 */
object CommonHelper {

    @JvmStatic
    fun dp2px(context: Context?, dp: Number): Int = DensityUtils.dp2px(context, dp)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Number): Int = DensityUtils.dp2px(context, dp)

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** A tablet has a smallest width of 600dp or more. */
    @JvmStatic
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** In landscape a panel is as wide as the screen's short side, the width it has in portrait. */
    @JvmStatic
    fun getLandscapeWidth(context: Context): Int =
        minOf(getScreenWidth(context), getScreenHeight(context))

    /** The side list of the room shows in portrait only. */
    @JvmStatic
    fun setupRecycler(activity: Activity, recycler: View) {
        recycler.visibility = if (isLandscape(activity)) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun copyToClipboard(context: Context?, text: CharSequence?) {
        if (context == null || text == null) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context?): String =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""

    @JvmStatic
    fun getPackageName(context: Context?): String = context?.packageName ?: ""
}

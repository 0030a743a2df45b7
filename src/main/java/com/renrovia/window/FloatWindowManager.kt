package com.renrovia.window

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager

/**
 * Puts the floating mini-player (a [FloatWindowView]) on top of other apps and takes it away.
 * Showing needs the "draw over other apps" permission; without it nothing is shown. The close
 * button stops the float window service, which hides the window; a tap on the window reopens its room.
 */
internal class FloatWindowManager(private val context: Context) {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var floatWindowView: FloatWindowView? = null

    fun show(vid: String?, url: String?, anchorAvatar: String?, isMovie: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) return
        // Showing again (another room) releases what the window played before.
        floatWindowView?.release()
        val view = floatWindowView ?: FloatWindowView(context).also { created ->
            created.setCloseListener { FloatWindowController.stopFloatWindowService() }
            created.setOnClickListener { FloatWindowController.openLiveRoom() }
            windowManager.addView(created, layoutParams())
            floatWindowView = created
        }
        view.setWindowInfo(vid, url, anchorAvatar, isMovie)
    }

    fun hide() {
        floatWindowView?.let {
            it.release()
            windowManager.removeView(it)
        }
        floatWindowView = null
    }

    private fun layoutParams() = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
    ).apply {
        gravity = Gravity.END or Gravity.BOTTOM
    }
}

package com.brivatix.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.qz.video.utils.NetworkUtil

/**
 * The overlay ("draw over other apps") permission that the floating player needs, and a network
 * check for the float setting.
 */
object NetworkUtil2 {

    /** The request code under which the overlay settings screen reports back to the activity. */
    const val REQUEST_CODE_OVERLAY = 10066

    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /** Opens the system's overlay setting of this app; the answer arrives in onActivityResult. */
    @JvmStatic
    fun requestOverlayPermission(activity: Activity) {
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + activity.packageName)
        )
        activity.startActivityForResult(intent, REQUEST_CODE_OVERLAY)
    }

    object NetworkChecker {
        @JvmStatic
        fun isAvailable(context: Context): Boolean = NetworkUtil.isConnected(context)
    }
}

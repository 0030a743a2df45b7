package com.qz.video.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.qz.video.app.YZBApplication

/**
 * The phone number of this device's SIM, which one-key login offers. Empty when the phone-state
 * permission is not granted or the SIM does not tell its number.
 */
object PhoneNumberHelper {
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    fun getQuickPhone(): String {
        val context: Context = YZBApplication.getInstance() ?: return ""
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return ""
        }
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        return try {
            telephony.line1Number.orEmpty()
        } catch (e: SecurityException) {
            ""
        }
    }
}

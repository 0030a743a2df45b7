/*
 * Reads values from the app's manifest meta-data through PackageManager. Each getter calls
 * readMetaData on every access, so nothing is cached, and a missing key, missing metaData or empty
 * key all yield null.
 */
package com.brivatix.live.util

import android.content.pm.PackageManager
import app.res.EVLiveClient

object MetaDataReader {
    @JvmStatic
    private fun readMetaData(key: String): String? {
        if (key.isEmpty()) return null
        var value: String? = null
        try {
            val info = EVLiveClient.getContext()
                .packageManager?.getApplicationInfo(
                    EVLiveClient.getContext().packageName,
                    PackageManager.GET_META_DATA
                )
            if (info != null && info.metaData != null) {
                val v = info.metaData[key]
                // Non-string entries are turned into text, so an integer meta-data value of 123
                // comes back as "123".
                if (v != null) value = v.toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A lookup failure is only printed, and the method returns null.
            e.printStackTrace()
        }
        return value
    }

    // tencent 腾讯的lic

    @JvmStatic
    val tencentLiveKey: String?
        get() = readMetaData("tencent_live_key")

    @JvmStatic
    val tencentLiveLicence: String?
        get() = readMetaData("tencent_live_licence")

    @JvmStatic
    fun getByteDanceLicenseName(): String? = readMetaData("byte_dance_license_name")
}

package com.qz.video.utils

import com.talteren.network.SharedPreferencesInit

/**
 * The app config that AppConfig keeps in the "app_config" preferences: AppConfig saves it with
 * apply(), which writes to disk later; persist writes it now (the splash calls it off the main
 * thread, right after the save).
 */
object AppConfigCache {
    @JvmStatic
    fun persist() {
        SharedPreferencesInit().edit().commit()
    }
}

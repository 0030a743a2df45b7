package com.qz.video.utils

import android.content.Context

/**
 * Registers the app key during app init: the key is kept in the "app_key" preferences, where the
 * SDKs set up after it look it up.
 */
class AppKeyInitializer {
    fun init(context: Context, appKey: String) {
        context.getSharedPreferences("app_key", Context.MODE_PRIVATE).edit().putString("app_key", appKey).apply()
    }
}

package com.brivatix.live.beauty.util

import android.content.Context
import android.content.SharedPreferences
import app.res.EVLiveClient
import com.brivatix.live.beauty.enums.ComposeNodeType

/**
 * The anchor's beauty settings, kept across lives: beauty on/off, the intensity of each beauty
 * node, the filter with its intensity per filter, and the sticker. Nothing set means no effect
 * (intensity 0, no filter, no sticker).
 */
object ByteDanceBeautyConfig {
    private const val PREFS = "byte_dance_beauty"
    private const val KEY_ENABLE = "beauty_enable"
    private const val KEY_FILTER = "filter_path"
    private const val KEY_STICKER = "sticker_path"

    private fun prefs(): SharedPreferences =
        EVLiveClient.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isBeautyEnable(): Boolean = prefs().getBoolean(KEY_ENABLE, false)

    fun setBeautyEnable(enable: Boolean) {
        prefs().edit().putBoolean(KEY_ENABLE, enable).apply()
    }

    fun getBeautyIntensity(type: ComposeNodeType): Float = prefs().getFloat("node_" + type.key, 0f)

    fun updateBeautyIntensity(type: ComposeNodeType, value: Float) {
        prefs().edit().putFloat("node_" + type.key, value).apply()
    }

    fun getFilterPath(): String? = prefs().getString(KEY_FILTER, null)

    fun setFilterPath(path: String?) {
        prefs().edit().putString(KEY_FILTER, path).apply()
    }

    fun getFilterIntensity(path: String?): Float =
        if (path == null) 0f else prefs().getFloat("filter_$path", 0f)

    fun updateFilterIntensity(path: String, value: Float) {
        prefs().edit().putFloat("filter_$path", value).apply()
    }

    fun getStickerPath(): String? = prefs().getString(KEY_STICKER, null)

    fun setStickerPath(path: String?) {
        prefs().edit().putString(KEY_STICKER, path).apply()
    }
}

/*
 * Keeps small settings in a private SharedPreferences file, opened lazily from the network
 * client's application context on first use. The ...2 helpers read and write single keys.
 * getRemarkNickName reads a key built from the current user id and the given uid, so each
 * signed-in user sees their own remarks.
 */
package com.lorvedor.sdk.viewlibrary.util

import android.content.Context
import android.content.SharedPreferences
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession

object SPUtils {
    /** The same object, for callers that go through an instance. */
    val instance: SPUtils get() = this

    private val sharedPrefs: SharedPreferences by lazy {
        spLiveStudioModule()
    }

    fun getRemarkNickName(uidRemark: String): String? {
        return getString2("key_remark_nick_name_prefix_${UserSession.getUserId()}_${uidRemark}")
    }


    fun putBoolean2(key: String, value: Boolean) {
        sharedPrefs.edit().putBoolean(key, value).apply()
    }

    fun getBoolean2(key: String, def: Boolean): Boolean {
        return sharedPrefs.getBoolean(key, def)
    }

    fun getString2(key: String): String? {
        return sharedPrefs.getString(key, "")
    }

    /**
     * Returns the old value, or defaultValue if unset, then stores changeValue only when it
     * differs; e.g. stored true with changeValue false returns true and stores false.
     */
    fun getAndSetBoolean(key: String, defaultValue: Boolean, changeValue: Boolean): Boolean {
        val result = getBoolean2(key, defaultValue)
        if (result != changeValue) putBoolean2(key, changeValue)
        return result
    }
}

/** The live studio module's own preferences file. */
private fun spLiveStudioModule(): SharedPreferences =
    EVBaseNetworkClient.appContext.getSharedPreferences("live_studio_module", Context.MODE_PRIVATE)

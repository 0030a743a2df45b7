/*
 * Reads and writes two small preference values: the saved User-Agent in "network_config", and the
 * server-type flag in "dvs_info_db" that ApiPathResolver uses to choose its URL prefix.
 */
package com.talteren.network

import android.content.Context

object NetworkPrefs {
    // SharedPreferences plumbing
    private const val DVS_INFO_DB_SPF = "dvs_info_db"
    private const val KEY_SERVER_TYPE = "server_type"   // false = 线上，true = 测试/gateway
    private const val NETWORK_CONFIG = "network_config"
    private const val KEY_USER_AGENT = "user_agent"

    @JvmStatic
    fun getUserAgent(context: Context): String? {
        val sp = context.getSharedPreferences(NETWORK_CONFIG, Context.MODE_PRIVATE)
        // Returns null until saveUserAgent has stored a value.
        return sp.getString(KEY_USER_AGENT, null)
    }

    @JvmStatic
    fun isServerDebug(context: Context): Boolean {
     // If the flag has never been written, this reads false.
     return context.getSharedPreferences(DVS_INFO_DB_SPF, Context.MODE_PRIVATE).getBoolean(KEY_SERVER_TYPE, false)
    }

    @JvmStatic
    fun saveUserAgent(context: Context, userAgent: String) {
        context.getSharedPreferences(NETWORK_CONFIG, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_USER_AGENT, userAgent)
            .apply()
    }
}

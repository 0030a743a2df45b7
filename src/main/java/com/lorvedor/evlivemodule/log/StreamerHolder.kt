package com.lorvedor.evlivemodule.log

import android.content.Context
import com.google.gson.Gson
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.sdk.network.EVBaseNetworkClient

/**
 * Keeps the stream of the live being broadcast in shared preferences, so a live that ended
 * abnormally (the app was killed) can be resumed on the next start. Cleared with null when the
 * live stops normally.
 */
object StreamerHolder {
    private const val PREFS = "ev_live_streamer"
    private const val KEY = "streamer_params"

    private fun prefs() = EVBaseNetworkClient.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun setStreamerParams(params: StreamerParams?) {
        prefs().edit().apply {
            if (params == null) remove(KEY) else putString(KEY, Gson().toJson(params))
        }.apply()
    }

    @JvmStatic
    fun getStreamerParams(): StreamerParams? = try {
        prefs().getString(KEY, null)?.let { Gson().fromJson(it, StreamerParams::class.java) }
    } catch (e: Exception) {
        null
    }
}

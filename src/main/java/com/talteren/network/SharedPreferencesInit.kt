package com.talteren.network

import android.content.Context
import android.content.SharedPreferences
import com.lorvedor.sdk.network.EVBaseNetworkClient

/**
 * Opens the preferences file that holds AppConfig's JSON blobs; handed to `lazy` so the file is
 * opened on first use.
 */
object SharedPreferencesInit : () -> SharedPreferences {
    override fun invoke(): SharedPreferences =
        EVBaseNetworkClient.getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE)
}

package com.talteren.network

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.ErrorReporter
import network.host.config.url.UrlHost
import retrofit2.Retrofit

/**
 * Each Retrofit getter resolves its host from UrlHost on every access, so a host change applies to
 * the next access but not to instances already held.
 */
object EvNetworkApi {

    // ---------- Endpoints ----------
    @JvmStatic
    val mainService: Retrofit
        get() = EVBaseNetworkClient.getInstance()
            .createMainRetrofit(UrlHost.getMainHost(EVBaseNetworkClient.getContext()))

    @JvmStatic
    val secondaryService: Retrofit
        get() = EVBaseNetworkClient.getInstance()
            .createSecondaryRetrofit(UrlHost.getSecondaryHost(EVBaseNetworkClient.getContext()))

    @JvmStatic
    val tertiaryService: Retrofit
        get() = EVBaseNetworkClient.getInstance()
            .createTertiaryRetrofit(UrlHost.getTertiaryHost(EVBaseNetworkClient.getContext()))

    // ---------- Reporter ----------
    @JvmStatic
    fun startEvent(
        context: Context,
        enabled: Boolean,
        eventType: Int,
        evOption: ErrorReporter,
        timeMillis: Long
    ) {
        // The arguments are forwarded unchanged to EVBaseNetworkClient.initialize.
        EVBaseNetworkClient.getInstance().initialize(
            context, enabled, eventType, evOption, timeMillis
        )
    }

    @JvmStatic
    fun bindSession(sessionId: String, name: String) {
        // The session id and name go straight to EVBaseNetworkClient. Call clearSession to drop
        // them.
        EVBaseNetworkClient.getInstance().setSession(sessionId,name)
    }

    @JvmStatic
    fun clearSession() {
        EVBaseNetworkClient.getInstance().clearSession()
    }

}

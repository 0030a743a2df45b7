/*
 * Gives the app a static entry point to the EVBaseNetworkClient singleton. Its three Retrofit
 * properties each ask the client again, on every read, for the Retrofit of the host that UrlHost
 * reports at that moment. The other methods pass their arguments unchanged to the client's setup,
 * event-reporting and session calls.
 */
package com.talteren.network

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.ErrorReporter
import com.lorvedor.sdk.network.NetworkConfig
import sdk.network.host.config.UrlHost
import retrofit2.Retrofit

object EvNetworkApi {

    // ---------- Endpoints ----------
    @JvmStatic
    val mainService: Retrofit
        get() = EVBaseNetworkClient.getInstance()
            .getRetrofit(UrlHost.getMainHost(EVBaseNetworkClient.getContext()))

    /**
     * Same as mainService, except that the host comes from UrlHost.getHost.
     */
    @JvmStatic
    val secondaryService: Retrofit
        get() = EVBaseNetworkClient.getInstance()
            .getRetrofit(UrlHost.getHost(EVBaseNetworkClient.getContext()))

    /**
     * Same as mainService, except that the host comes from UrlHost.getTertiaryHost.
     */
    @JvmStatic
    val tertiaryService: Retrofit
        get() = EVBaseNetworkClient.getInstance()
            .getRetrofit(UrlHost.getTertiaryHost(EVBaseNetworkClient.getContext()))

    /**
     * Binds the network client to the application: [config] gives the User-Agent and the config
     * file, [expiration] is reported back by EVBaseNetworkClient.loadConfig.
     */
    @JvmStatic
    fun init(context: Context, debug: Boolean, appId: Int, config: NetworkConfig, expiration: Long) {
        EVBaseNetworkClient.getInstance().init(context, debug, appId, config, expiration)
    }

    // ---------- Reporter ----------
    @JvmStatic
    fun startEvent(
        context: Context,
        enabled: Boolean,
        eventType: Int,
        evOption: ErrorReporter,
        timeMillis: Long
    ) {
        // Passes every argument unchanged, in the same order, to the client's initialize.
        EVBaseNetworkClient.getInstance().initialize(
            context, enabled, eventType, evOption, timeMillis
        )
    }

    @JvmStatic
    fun bindSession(sessionId: String, name: String) {
        // Hands the session id and name to the client; clearSession drops that session again.
        EVBaseNetworkClient.getInstance().setSession(sessionId,name)
    }

    @JvmStatic
    fun clearSession() {
        EVBaseNetworkClient.getInstance().clearSession()
    }

}

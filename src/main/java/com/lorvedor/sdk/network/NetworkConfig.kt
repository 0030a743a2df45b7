package com.lorvedor.sdk.network

import com.lorvedor.sdk.network.session.UserSession

/**
 * Start-up settings of the network client (EvNetworkApi.init): the User-Agent sent with every
 * request, whether requests are logged, and the asset file that may name the base URL of each
 * virtual host (a JSON object host -> URL, read by EVBaseNetworkClient.loadConfig).
 */
class NetworkConfig {
    var isDebugMode: Boolean = false
    var isLogEnabled: Boolean = false
    var configFileName: String? = null
    var userAgent: String? = null

    companion object {
        /** The client side of a call: the signed-in user's name. */
        @JvmStatic
        fun getClientName(): String? = UserSession.getUserName()
    }
}

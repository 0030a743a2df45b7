/*
 * Implements SoloService by building a new Retrofit proxy for each call from whatever
 * UrlHost.getHost returns at that moment. It returns that proxy's Observable unchanged.
 */
package com.lorvedor.module.livestudio.solo

import com.lorvedor.sdk.network.EVBaseNetworkClient
import sdk.network.host.config.UrlHost

object SoloRepository : SoloService {

    private fun createService(): SoloService = EVBaseNetworkClient.run {
        instance.getRetrofit(UrlHost.getHost(EVBaseNetworkClient.context)).create(SoloService::class.java)
    }

    override fun callUser(map: Map<String, String>) = createService().callUser(map)

    override fun updateHeartbeat(map: Map<String, String>) = createService().updateHeartbeat(map)

    override fun acceptSolo(map: Map<String, String>) = createService().acceptSolo(map)

    override fun getUserInfo(map: Map<String, String>) = createService().getUserInfo(map)
}

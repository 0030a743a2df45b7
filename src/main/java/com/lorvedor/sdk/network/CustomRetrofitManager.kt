package com.lorvedor.sdk.network

import retrofit2.Retrofit
import java.util.concurrent.ConcurrentHashMap

/**
 * Retrofit clients for servers named by address at run time, such as the message server of a
 * live room (its ip and port come with the room info). One client per address.
 */
class CustomRetrofitManager private constructor() {
    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    fun getRetrofit(ip: String, port: String): Retrofit {
        val baseUrl = if (port.isEmpty()) "http://$ip/" else "http://$ip:$port/"
        return retrofits.getOrPut(baseUrl) { EVBaseNetworkClient.instance.buildRetrofit(baseUrl) }
    }

    companion object {
        private val manager by lazy { CustomRetrofitManager() }

        @JvmStatic
        fun getInstance(): CustomRetrofitManager = manager
    }
}

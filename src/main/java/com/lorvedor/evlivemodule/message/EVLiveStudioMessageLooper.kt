/*
 * Singleton that extends the message provider with entry points keyed by an arbitrary caller
 * object. start and setActive first store the vid, ip and port through createProviderInfo and then
 * poll only when that entry's active flag is set. release2 hands straight to release, so an active
 * entry is kept.
 */
package com.lorvedor.evlivemodule.message

import com.brivatix.common.util.Logger

/**
 * 轮询监听
 */
class EVLiveStudioMessageLooper private constructor() : EVLiveStudioMessageProvider() {

    companion object {
        private val tag = EVLiveStudioMessageLooper::class.java.simpleName
        /**
         * Created lazily on first access; the private constructor makes this the only instance.
         */
        val instance: EVLiveStudioMessageLooper by lazy {
            EVLiveStudioMessageLooper()
        }
    }

    fun start(any: Any, vid: String, ip: String, port: String){
        val providerInfo = createProviderInfo(any, vid, ip, port)
        if (providerInfo.isActive){
            startLoop(any)
            Logger.debug(tag, "init($any, $vid, $ip, $port)")
        }else{
            Logger.debug(tag, "init($any, $vid, $ip, $port) 不活跃")
        }
    }

    /**
     * Unlike start, this writes the flag before checking it, so passing true always starts the
     * loop for the key.
     */
    fun setActive(any: Any, vid: String, ip: String, port: String, isActive: Boolean) {
        val providerInfo = createProviderInfo(any, vid, ip, port)
        providerInfo.isActive = isActive
        if (providerInfo.isActive){
            startLoop(any)
        }else{
            Logger.debug(tag, "init($vid, $ip, $port) 不活跃")
        }
    }

    fun release2(any: Any) {
        release(any)
    }
}

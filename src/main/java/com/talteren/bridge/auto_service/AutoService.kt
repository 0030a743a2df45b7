/*
 * Looks up module service implementations at run time through java.util.ServiceLoader; each
 * loadXxx method only passes its interface class to load.
 */
package com.talteren.bridge.auto_service

import java.util.ServiceLoader

object AutoService {

    /**
     * Returns the first provider found, or null when none is registered or iterating throws an
     * Exception; a new ServiceLoader is built on every call, so providers are not cached here.
     */
    fun <S> load(clazz:Class<S>): S?{
        val serviceLoader= ServiceLoader.load(clazz)
        val iterator= serviceLoader.iterator()
        try {
            if (iterator.hasNext()) {
                return iterator.next()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun loadAppModuleService(): IAppModuleService? {
        return load(IAppModuleService::class.java)
    }

    fun loadImModuleService(): IImModuleService?{
        return load(IImModuleService::class.java)
    }

    fun loadShareService(): IShareService?{
        return load(IShareService::class.java)
    }

    fun loadLiveSoloService(): ILiveSoloService?{
        return load(ILiveSoloService::class.java)
    }

    fun loadLiveStudioService():ILiveStudioModuleService?{
        return load(ILiveStudioModuleService::class.java)
    }

}

package lib.memory.cache.cleanup

/**
 * Called when a screen goes away: asks the VM to reclaim what that screen held.
 */
object MemoryCleaner {
    @JvmStatic
    fun release() {
        Runtime.getRuntime().gc()
    }
}

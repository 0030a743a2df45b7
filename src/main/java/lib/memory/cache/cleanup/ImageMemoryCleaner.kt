package lib.memory.cache.cleanup

import android.os.Looper
import com.bumptech.glide.Glide
import com.lorvedor.sdk.network.EVBaseNetworkClient

/**
 * Empties Glide's in-memory bitmap cache; the disk cache stays. Glide allows this on the main
 * thread only, so other threads do nothing.
 */
object ImageMemoryCleaner {
    @JvmStatic
    fun release() {
        if (Looper.myLooper() != Looper.getMainLooper()) return
        Glide.get(EVBaseNetworkClient.getAppContext()).clearMemory()
    }
}

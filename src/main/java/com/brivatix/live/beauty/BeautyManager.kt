package com.brivatix.live.beauty

import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException

/**
 * Holds the beauty engine of the live client (null when beauty is not supported) and its
 * resources: the effect bundles shipped in the app's assets under "resource", which are copied to
 * the files folder before the engine can start.
 */
class BeautyManager private constructor() {

    var beautyEngine: ByteDanceBeautyEngine? = null

    @Volatile
    var isResourceReady: Boolean = false
        private set

    /** Copies the effect resources (once) and starts the engine; [callback] gets the outcome. */
    fun prepareBeautyResource(context: Context, callback: (Boolean) -> Unit) {
        val appContext = context.applicationContext ?: context
        Observable.fromCallable {
            if (!isResourceReady) {
                // the effect bundles the app ships, if it ships any
                if (!appContext.assets.list(ASSET_DIR).isNullOrEmpty()) copyAssets(appContext, ASSET_DIR, File(appContext.filesDir, ASSET_DIR))
                isResourceReady = true
            }
            beautyEngine?.init() ?: false
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(it) }, { callback(false) })
    }

    private fun copyAssets(context: Context, assetPath: String, target: File) {
        val children = context.assets.list(assetPath)
        if (children.isNullOrEmpty()) {
            // a file: copy it unless it is already there
            if (target.exists()) return
            target.parentFile?.mkdirs()
            val partial = File(target.path + ".part")
            context.assets.open(assetPath).use { input -> partial.outputStream().use { input.copyTo(it) } }
            if (!partial.renameTo(target)) throw IOException("could not move $partial")
            return
        }
        target.mkdirs()
        children.forEach { copyAssets(context, "$assetPath/$it", File(target, it)) }
    }

    companion object {
        private const val ASSET_DIR = "resource"

        private val sharedInstance by lazy { BeautyManager() }

        @JvmStatic
        fun getInstance(): BeautyManager = sharedInstance
    }
}

package com.brivatix.common.util

import android.content.Context
import android.graphics.Bitmap
import android.webkit.MimeTypeMap
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream

/**
 * Image and upload files in the app's cache directory. The saving and downloading calls do disk
 * or network work and belong off the main thread.
 */
class FileLocalCacheManager private constructor() {

    enum class FileFormat(val extension: String) {
        JPG("jpg"), PNG("png"), MP4("mp4")
    }

    companion object {

        /** The name a file is uploaded under: its own name. */
        @JvmStatic
        fun getFileName(file: File?): String = file?.name ?: ""

        /** The MIME type from the file's extension, "application/octet-stream" when unknown. */
        @JvmStatic
        fun getMimeType(file: File?): String {
            val extension = file?.extension?.lowercase() ?: ""
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
        }

        /** A new file path in the cache directory: "prefix_time.ext". */
        @JvmStatic
        fun generateFilePath(context: Context, prefix: String, format: FileFormat): String =
            File(context.cacheDir, "${prefix}_${System.currentTimeMillis()}.${format.extension}").absolutePath

        /** Saves the bitmap as a PNG named [name] (a time stamp when null) and gives its path. */
        @JvmStatic
        fun saveBitmap(context: Context, name: String?, bitmap: Bitmap): String {
            val file = File(context.cacheDir, "${name ?: System.currentTimeMillis().toString()}.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file.absolutePath
        }

        /** Writes the bitmap over the file as a JPEG and gives its path. */
        @JvmStatic
        fun saveBitmap(file: File, bitmap: Bitmap): String {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            return file.absolutePath
        }

        /**
         * The local path of the image: a path that is already a file is kept; a url is downloaded
         * through Glide's cache (copied to [name] in the cache directory when a name is given).
         */
        @JvmStatic
        fun downloadImage(context: Context, url: String?, name: String?): String {
            if (url.isNullOrEmpty()) return ""
            if (File(url).exists()) return url
            val requestManager = Glide.with(context)
            val future = requestManager.asFile().load(url).submit()
            try {
                val downloaded = future.get()
                if (name == null) return downloaded.absolutePath
                val target = File(context.cacheDir, name)
                downloaded.copyTo(target, overwrite = true)
                return target.absolutePath
            } finally {
                requestManager.clear(future)
            }
        }

        /** Where the share image of the user is kept in the cache. */
        @JvmStatic
        fun getCachedPath(context: Context, userId: String?): String =
            File(context.cacheDir, "share_${userId ?: ""}.png").absolutePath
    }
}

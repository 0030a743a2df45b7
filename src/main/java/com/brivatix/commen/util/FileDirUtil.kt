package com.brivatix.commen.util

import android.content.Context
import java.io.File

/** Named folders under the app's files directory (external when present). */
object FileDirUtil {

    /** The absolute path of the folder [dirName], created when missing. */
    @JvmStatic
    fun getDirPath(context: Context, dirName: String): String {
        val base = context.getExternalFilesDir(null) ?: context.filesDir
        val dir = File(base, dirName)
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }
}

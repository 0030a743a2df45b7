package com.prirara.furo.uploader.upload

/** The extension of a file name or path, with its dot (".jpg"); null when it has none. */
object FileSuffixUtils {
    @JvmStatic
    fun getSuffix(path: String?): String? {
        val name = path?.substringAfterLast('/') ?: return null
        val dot = name.lastIndexOf('.')
        return if (dot <= 0 || dot == name.length - 1) null else name.substring(dot)
    }
}

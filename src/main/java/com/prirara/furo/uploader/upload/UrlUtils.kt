package com.prirara.furo.uploader.upload

/** Cleans parts of a storage address before they are joined: surrounding blanks are dropped. */
object UrlUtils {
    @JvmStatic
    fun normalize(part: String?): String? = part?.trim()
}

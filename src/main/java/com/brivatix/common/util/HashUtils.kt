package com.brivatix.common.util

import java.security.MessageDigest

object HashUtils {

    /** The MD5 of the UTF-8 text, as 32 lower-case hex digits; null gives the MD5 of "". */
    @JvmStatic
    fun getMD5(text: String?): String =
        MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /** A file-name-safe key for the text. */
    @JvmStatic
    fun hash(text: String?): String = getMD5(text)
}

package com.qz.video.utils

/**
 * The saved ID accounts of the login screen keep their password scrambled, not in plain text:
 * convertMD5 scrambles it for storing and decryptToken turns a stored value back.
 */
object CommonUtils {
    private const val KEY = 't'.code

    @JvmStatic
    fun convertMD5(text: String?): String =
        text.orEmpty().map { (it.code xor KEY).toChar() }.joinToString("")

    @JvmStatic
    fun decryptToken(token: String?): String = convertMD5(token)
}

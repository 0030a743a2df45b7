package com.qz.video.utils

import android.content.Context

/**
 * Checks of the phone and password fields on the login, register and reset screens.
 */
object PhoneUtils {

    /** A phone number without its country code: digits only, 6 to 15 of them (E.164 allows 15). */
    private val PHONE_NUMBER = Regex("^\\d{6,15}$")
    private val CHINESE = Regex("[\\u4e00-\\u9fa5]")

    @JvmStatic
    fun isPhoneNumber(phone: String?): Boolean = phone != null && PHONE_NUMBER.matches(phone.trim())

    @JvmStatic
    fun isPhoneNumberValid(phone: String?): Boolean = isPhoneNumber(phone)

    @JvmStatic
    fun isValidPhoneNumber(phone: String?): Boolean = isPhoneNumber(phone)

    /**
     * 0 when the password has none of the refused characters, else the first fault found:
     * 1 a space, 2 a Chinese character, 3 an asterisk.
     */
    @JvmStatic
    fun checkPasswordType(password: String?): Int {
        if (password == null) return 0
        return when {
            password.contains(' ') -> 1
            CHINESE.containsMatchIn(password) -> 2
            password.contains('*') -> 3
            else -> 0
        }
    }

    /** False, with the message [emptyMsgRes] shown, when [text] is empty. */
    @JvmStatic
    fun checkNotEmpty(context: Context?, text: String?, emptyMsgRes: Int): Boolean {
        if (text.isNullOrEmpty()) {
            ToastUtils.show(context, emptyMsgRes)
            return false
        }
        return true
    }
}

package com.lorvedor.sdk.network.session

import android.content.Context
import android.content.SharedPreferences
import com.lorvedor.sdk.network.EVBaseNetworkClient

/**
 * The signed-in user's session, kept in the preferences so it outlives the process:
 * the session id the server issued at login (also the "token" the app checks) and the
 * user's name, which is the user's id. EVBaseNetworkClient.setSession / clearSession write it.
 */
object UserSession {
    private const val PREFS = "network_user_session"
    private const val KEY_SESSION_ID = "session_id"
    private const val KEY_USER_NAME = "user_name"
    private const val KEY_AVATAR = "avatar"
    private const val KEY_PASSWORD = "password"

    private fun prefs(): SharedPreferences =
        EVBaseNetworkClient.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun save(sessionId: String?, userName: String?) {
        prefs().edit().putString(KEY_SESSION_ID, sessionId).putString(KEY_USER_NAME, userName).apply()
    }

    @JvmStatic
    fun clear() {
        prefs().edit().clear().apply()
    }

    @JvmStatic
    fun getSessionId(): String? = prefs().getString(KEY_SESSION_ID, null)

    val sessionId: String?
        @JvmName("sessionIdValue") get() = getSessionId()

    @JvmStatic
    fun sessionId(): String? = getSessionId()

    @JvmStatic
    fun token(): String = getSessionId() ?: ""

    @JvmStatic
    fun getUserName(): String? = prefs().getString(KEY_USER_NAME, null)

    val userName: String?
        @JvmName("userNameValue") get() = getUserName()

    @JvmStatic
    fun account(): String? = getUserName()

    @JvmStatic
    fun getUserId(): String? = getUserName()

    val userId: String?
        @JvmName("userIdValue") get() = getUserName()

    @JvmStatic
    fun setAvatar(avatar: String?) {
        prefs().edit().putString(KEY_AVATAR, avatar).apply()
    }

    @JvmStatic
    fun getAvatar(): String? = prefs().getString(KEY_AVATAR, null)

    @JvmStatic
    fun getPassword(): String? = prefs().getString(KEY_PASSWORD, null)
}

/*
 * Writes the current session id, or an empty value, into a caller's map.
 */
package com.lorvedor.module.livestudio.api

import com.lorvedor.sdk.network.session.UserSession

object SessionParams {

    fun appendSessionId(params: MutableMap<String, String>) {
        params["sessionid"] = UserSession.sessionId() ?: ""
    }
}

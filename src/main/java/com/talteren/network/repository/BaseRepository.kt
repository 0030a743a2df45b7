package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession

/**
 * Base of the repositories: the parameters every request carries, the bound session's id as
 * "sessionid" ("" without a session), and on request the last known position.
 * The repositories call these under several names.
 */
open class BaseRepository {

    protected fun baseParams(includeLocation: Boolean = false): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["sessionid"] = UserSession.getSessionId() ?: ""
        if (includeLocation) {
            params["latitude"] = EVBaseNetworkClient.getLatitude()
            params["longitude"] = EVBaseNetworkClient.getLongitude()
        }
        return params
    }

    protected fun defaultParams() = baseParams()

    protected fun commonParams() = baseParams()

    protected fun createParams() = baseParams()

    protected fun getParams() = baseParams()

    protected fun getDefaultParams() = baseParams()

    protected fun getDefaultHashMap() = baseParams()

    protected fun buildParams() = baseParams()
}

package com.lorvedor.evlivemodule.api

import com.lorvedor.sdk.network.session.UserSession

/**
 * Base of the live module's API objects: the parameters a request starts from, the bound
 * session's id as "sessionid" ("" without a session).
 */
open class BaseLiveApi {

    protected fun createParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["sessionid"] = UserSession.getSessionId() ?: ""
        return params
    }
}

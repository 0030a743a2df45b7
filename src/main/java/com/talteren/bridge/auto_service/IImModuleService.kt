package com.talteren.bridge.auto_service

/**
 * IM module operations reached through AutoService.loadImModuleService(): the session is handed
 * to the IM client on login and cleared on logout.
 */
interface IImModuleService {

    fun login(sessionId: String, ownerImId: String)

    fun logOut()
}

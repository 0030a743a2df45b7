/*
 * Forwards IM login and logout from other modules to the EVIMClient instance, passing the session
 * id and owner IM id unchanged.
 */
package com.qz.video.autoservice

import com.lorvedor.sdk.im.EVIMClient
import com.talteren.bridge.auto_service.IImModuleService

class ImModuleServiceImpl : IImModuleService {
    override fun login(
        sessionId: String,
        ownerImId: String
    ) {
        EVIMClient.instance.login(sessionId, ownerImId)
    }

    override fun logOut() {
        EVIMClient.instance.logout()
    }
}

/*
 * Wraps each PK endpoint of PKService in a static call that builds a parameter map and returns the
 * Retrofit Observable without subscribing, so no request is sent until the caller subscribes.
 * Every method starts from commonParams, adds its own keys, and hands the map to a service from
 * createService. Null string arguments become an empty string, or "0" for the mode, so the map
 * never holds null values.
 */
package com.lorvedor.evlivemodule.api

import sdk.network.host.config.UrlHost
import com.lorvedor.evlivemodule.live.api.PKService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import java.util.HashMap

object PkRepository : BaseLiveApi() {

    @JvmStatic
    fun apply(vid: String?, type: String) = createService().applyPk(commonParams().apply {
        put("vid", vid ?: "")
        put("type", type)
    })

    @JvmStatic
    fun toggleMode(mode: String?) = createService().toggleMode(commonParams().apply {
        // A null mode is sent as "0" rather than left out.
        put("mode", mode ?: "0")
    })

    @JvmStatic
    fun pkRules() = createService().getRules(commonParams())

    @JvmStatic
    fun simplePkRules() = createService().getSimpleRules(commonParams())

    @JvmStatic
    fun accept() = createService().acceptPk(commonParams())

    @JvmStatic
    fun reject() = createService().rejectPk(commonParams())

    @JvmStatic
    fun applyCancel() = createService().cancelApply(commonParams())

    @JvmStatic
    fun revengeApply(pkId: String?) = createService().applyRevenge(commonParams().apply {
        put("pkId", pkId ?: "")
    })

    @JvmStatic
    fun revengeAccept() = createService().acceptRevenge(commonParams())

    @JvmStatic
    fun revengeReject() = createService().rejectRevenge(commonParams())

    @JvmStatic
    fun checkPermission(vid: String) = createService().getPermission(commonParams().apply {
        put("vid", vid)
    })

    @JvmStatic
    fun closePkLost() = createService().closePk(commonParams().apply {
        // This method always sends type LOST; it cannot close with any other type.
        put("type", "LOST")
    })

    @JvmStatic
    fun assignAnchorList(name: String?) = createService().listAssignAnchors(commonParams().apply {
        put("name", name ?: "")
        // The request is fixed to the first page, offset 0 with 50 entries, and callers cannot ask
        // for more.
        put("start", "0")
        put("count", "50")
    })

    @JvmStatic
    fun assignInvite(name: String?) = createService().inviteAssign(commonParams().apply {
        put("name", name ?: "")
    })

    @JvmStatic
    fun assignAccept() = createService().acceptAssign(commonParams())

    @JvmStatic
    fun assignReject() = createService().rejectAssign(commonParams())

    @JvmStatic
    fun assignJoin(vid: String?) = createService().joinAssign(commonParams().apply {
        put("vid", vid ?: "")
    })

    @JvmStatic
    fun assignQuit() = createService().quitAssign(commonParams())

    @JvmStatic
    fun pingPk() = createService().ping(commonParams().apply {
        // This overwrites the sessionid already set by commonParams with the same value. The
        // Boolean isPk goes out as the text true, because Retrofit turns query map values into
        // strings.
        put("sessionid", UserSession.sessionId ?: "")
        put("isPk", true)
    })

    @JvmStatic
    fun enterPkSuccess(pkId: String?) = createService().enterPkSuccess(commonParams().apply {
        put("pkId", pkId ?: "")
    })

    /**
     * Parameters shared by every PK request: the current session id.
     */
    private fun commonParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["sessionid"] = UserSession.sessionId ?: ""
        return params
    }

    /**
     * The main host is resolved and create is called on every request, rather than a PKService
     * being kept in a field.
     */
    private fun createService(): PKService {
        return EVBaseNetworkClient.instance.getRetrofit(UrlHost.getMainHost(EVBaseNetworkClient.context))
            .create(PKService::class.java)
    }
}

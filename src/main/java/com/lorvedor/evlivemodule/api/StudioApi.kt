/*
 * Fetches studio information and live-preparation data from a StudioService proxy on
 * UrlHost.getHost. Both requests start from the map returned by createParams and add their own
 * keys.
 */
package com.lorvedor.evlivemodule.api

import com.lorvedor.evlivemodule.bean.LiveStudioPrepareEntity
import com.lorvedor.evlivemodule.live.api.StudioService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.bean.studio.StudioEntity
import sdk.network.host.config.UrlHost
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

/**
 * 直播间相关api接口
 */
object StudioApi : BaseLiveApi() {

    private fun getService(): StudioService {
        return EVBaseNetworkClient.instance.getRetrofit(UrlHost.getHost(EVBaseNetworkClient.context))
                .create(StudioService::class.java)
    }

    /**
     * useSession 为 true 时 target 作为 vid，否则作为用户名
     */
    @JvmStatic
    fun getStudioInfo(target: String?, useSession: Boolean): Observable<StudioEntity> {
        val param = createParams()
        // With useSession set to true and target "v1", this sends vid "v1" and the session's user
        // name. With false and target "bob", it sends an empty vid and name "bob".
        if (useSession) {
            param["vid"] = target ?: ""
            param["name"] = UserSession.getUserName() ?: ""
        } else {
            param["vid"] = ""
            param["name"] = target ?: ""
        }
        val logText = "${param["vid"]}底层的${param["name"]}"
        return getService().getStudioInfo(param)
    }

    @JvmStatic
    fun getLivePrepareInfo(vid: String): Observable<LiveStudioPrepareEntity> {
        val param = createParams()
        param["vid"] = vid
        return getService().getLivePrepareInfo(param)
    }
}

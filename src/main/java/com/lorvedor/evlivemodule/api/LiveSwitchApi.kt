/*
 * Sends one request that moves a live stream from one video id to another, with a switch type and
 * a price. It uses a VideoPaySwitchService proxy on the main host. Null ids and a null switch type
 * are sent as empty strings, and the session id is added from UserSession.
 */
package com.lorvedor.evlivemodule.api

import com.lorvedor.evlivemodule.live.api.VideoPaySwitchService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.response.BaseResponse
import sdk.network.host.config.UrlHost
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

object LiveSwitchApi : BaseLiveApi() {


    private fun getService(): VideoPaySwitchService {
        return EVBaseNetworkClient.instance.getRetrofit(UrlHost.getMainHost(EVBaseNetworkClient.context))
                .create(VideoPaySwitchService::class.java)
    }

    @JvmStatic
    fun changeLiveVideo(oldVid: String?, newVid: String?, switchType: String?, price: String?): Observable<BaseResponse<Any>> {
        val param = HashMap<String, String>()
        param["sessionid"] = UserSession.getSessionId() ?: ""
        param["oldvid"] = oldVid ?: ""
        param["newvid"] = newVid ?: ""
        param["switchtype"] = switchType ?: ""
        // A null price becomes "0", unlike the other missing values, which become empty strings.
        param["price"] = price ?: "0"
        return getService().queryPaySwitch(param)
    }

}

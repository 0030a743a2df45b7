/*
 * Builds parameter maps for the link-mic (连麦) requests and passes each one to a MicService proxy
 * bound to the main host. Each public method creates its own map, puts in the current session id
 * and the caller's values, and returns the service's Observable without subscribing. No state is
 * shared between calls, because every call gets a new proxy from getService.
 */
package com.lorvedor.evlivemodule.api

import com.brivatix.commen.util.parseFloat
import com.lorvedor.evlivemodule.live.api.MicService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.response.BaseResponse
import sdk.network.host.config.UrlHost
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

/**
 * 连麦
 */
object LinkMicApi : BaseLiveApi() {

    /**
     * A new MicService proxy is created from the main-host Retrofit instance on every call, and
     * nothing is cached here.
     */
    private fun getService(): MicService {
        return EVBaseNetworkClient.instance.getRetrofit(UrlHost.getMainHost(EVBaseNetworkClient.context)).create(MicService::class.java)
    }

    /**
     * 刷新连麦状态
     */
    @JvmStatic
    fun updateMicChatState(isMicChat: Boolean, isMicWait: Boolean): Observable<BaseResponse<Any>> {
        val param = HashMap<String, Any>()
        // If there is no session id, the key is still sent, with an empty string as its value.
        param["sessionid"] = UserSession.getSessionId() ?: ""
        // This map holds Any values so that the two flags can go in as Booleans, while the other
        // methods use String-only maps.
        param["isMicChat"] = isMicChat
        param["isMicWait"] = isMicWait
        return getService().ping(param)
    }

    /**
     * 申请连麦
     */
    @JvmStatic
    fun micApply(vid: String?): Observable<BaseResponse<Any>> {
        val param = HashMap<String, String>()
        param["sessionid"] = UserSession.getSessionId() ?: ""
        param["vid"] = vid ?: ""
        return getService().applyMic(param)
    }

    /**
     * 取消连麦申请
     */
    @JvmStatic
    fun micCancel(vid: String?): Observable<BaseResponse<Any>> {
        val param = HashMap<String, String>()
        param["sessionid"] = UserSession.getSessionId() ?: ""
        param["vid"] = vid ?: ""
        return getService().cancelMic(param)
    }

    /**
     * 主播选择连麦用户
     */
    @JvmStatic
    fun micChoose(vid: String?, name: String?): Observable<BaseResponse<Any>> {
        val param = HashMap<String, String>()
        param["sessionid"] = UserSession.getSessionId() ?: ""
        param["vid"] = vid ?: ""
        param["name"] = name ?: ""
        return getService().chooseMic(param)
    }

    /**
     * 主播确认开始连麦
     */
    @JvmStatic
    fun micStartConfirm(vid: String?, mid: String?, type: String): Observable<BaseResponse<Any>> {
        val param = HashMap<String, String>()
        param["sessionid"] = UserSession.getSessionId() ?: ""
        param["vid"] = vid ?: ""
        // The mid value goes through parseFloat and then Float.toInt, which truncates toward zero.
        // For example, 12.9f becomes 12 and is sent as "12".
        param["mid"] = parseFloat(mid).toInt().toString()
        // type is non-null and is sent unchanged, with no default.
        param["type"] = type
        return getService().confirmStartMic(param)
    }

    /**
     * 用户确认连麦
     */
    @JvmStatic
    fun micUserConfirm(vid: String?, mid: String?): Observable<BaseResponse<Any>> {
        val param = HashMap<String, String>()
        param["sessionid"] = UserSession.getSessionId() ?: ""
        param["vid"] = vid ?: ""
        // mid gets the same float-to-int conversion as in micStartConfirm.
        param["mid"] = parseFloat(mid).toInt().toString()
        return getService().confirmUserMic(param)
    }

    /**
     * 结束连麦
     */
    @JvmStatic
    fun micStop(vid: String?, mid: String?): Observable<BaseResponse<Any>> {
        val param = HashMap<String, String>()
        param["sessionid"] = UserSession.getSessionId() ?: ""
        param["vid"] = vid ?: ""
        // This is the same truncation as in the confirm methods, so the stop request sends the mid
        // in the same integer form.
        param["mid"] = parseFloat(mid).toInt().toString()
        return getService().stopMic(param)
    }

}

package com.lorvedor.evlivemodule.api

import com.brivatix.commen.util.parseFloat
import com.lorvedor.evlivemodule.live.api.MicService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.response.BaseResponse
import app.config.url.host.UrlHost
import io.reactivex.m
import kotlin.jvm.JvmStatic

/**
 * 连麦
 */
object LinkMicApi : BaseLiveApi() {

    /**
     * A new service is built from the mic host on every call, so a host change applies to the next
     * request.
     */
    private fun getService(): MicService {
        return EVBaseNetworkClient.instance.getMicRetrofit(UrlHost.getMicHost(EVBaseNetworkClient.context)).create(MicService::class.java)
    }

    /**
     * 刷新连麦状态
     */
    @JvmStatic
    fun updateMicChatState(isMicChat: Boolean, isMicWait: Boolean): m<BaseResponse<Any>> {
        // The value type is Any because the two flags go in as Booleans, while every other call
        // here sends only Strings.
        val param = HashMap<String, Any>()
        // With no session, the server gets an empty sessionid instead of the key being left out.
        // The other calls in this object do the same.
        param["sessionid"] = UserSession.getSessionId() ?: ""
        param["isMicChat"] = isMicChat
        param["isMicWait"] = isMicWait
        return getService().updateMicChatState(param)
    }

    /**
     * 查询连麦状态
     */
    @JvmStatic
    fun queryMicState(vid: String?): m<BaseResponse<Any>> {
        val param = HashMap<String, String>()
        param["sessionid"] = UserSession.getSessionId() ?: ""
        param["vid"] = vid ?: ""
        return getService().queryMicState(param)
    }

    /**
     * 主播关闭连麦
     */
    @JvmStatic
    fun closeLinkMic(vid: String?): m<BaseResponse<Any>> {
        val param = HashMap<String, String>()
        param["sessionid"] = UserSession.getSessionId() ?: ""
        param["vid"] = vid ?: ""
        return getService().closeLinkMic(param)
    }

    /**
     * 主播修改连麦用户昵称
     */
    @JvmStatic
    fun setMicName(vid: String?, name: String?): m<BaseResponse<Any>> {
        val param = HashMap<String, String>()
        param["sessionid"] = UserSession.getSessionId() ?: ""
        param["vid"] = vid ?: ""
        param["name"] = name ?: ""
        return getService().setMicName(param)
    }

    /**
     * 主播设置连麦视频显示模式
     */
    @JvmStatic
    fun setMicType(vid: String?, mid: String?, type: String): m<BaseResponse<Any>> {
        val param = HashMap<String, String>()
        param["sessionid"] = UserSession.getSessionId() ?: ""
        param["vid"] = vid ?: ""
        // mid is sent as a whole number. For example "3.0" becomes "3", and "3.7" is cut to "3",
        // because Float.toInt truncates.
        param["mid"] = parseFloat(mid).toInt().toString()
        param["type"] = type
        return getService().setMicType(param)
    }

    /**
     * 同意连麦
     */
    @JvmStatic
    fun approveMic(vid: String?, mid: String?): m<BaseResponse<Any>> {
        val param = HashMap<String, String>()
        param["sessionid"] = UserSession.getSessionId() ?: ""
        param["vid"] = vid ?: ""
        // mid gets the same float-to-int conversion as in setMicType.
        param["mid"] = parseFloat(mid).toInt().toString()
        return getService().approveMic(param)
    }

    /**
     * 拒绝连麦
     */
    @JvmStatic
    fun rejectMic(vid: String?, mid: String?): m<BaseResponse<Any>> {
        val param = HashMap<String, String>()
        param["sessionid"] = UserSession.getSessionId() ?: ""
        param["vid"] = vid ?: ""
        param["mid"] = parseFloat(mid).toInt().toString()
        return getService().rejectMic(param)
    }

}

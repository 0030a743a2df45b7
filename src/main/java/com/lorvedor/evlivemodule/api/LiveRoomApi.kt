/*
 * Wraps the anchor's live lifecycle calls: a TRTC sign, preparing, starting, heartbeats and
 * stopping. All of them go to a LiveService proxy on UrlHost.getHost rather than the main host.
 * This object does not extend BaseLiveApi and adds no session id itself. Heartbeat and prepare
 * send body objects, while the other calls send string maps.
 */
package com.lorvedor.evlivemodule.api

import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.live.api.LiveService
import com.lorvedor.evlivemodule.net.bean.TRTCSignEntity
import com.lorvedor.evlivemodule.net.body.request.live.LiveHeartbeatsBody
import com.lorvedor.evlivemodule.net.body.request.live.PrepareLiveBody
import com.lorvedor.evlivemodule.net.enums.LiveQuality
import com.lorvedor.evlivemodule.net.enums.LiveStatus
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.evlivemodule.net.response.StartLiveEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import sdk.network.host.config.UrlHost
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

/**
 * 直播间相关api接口
 */
object LiveRoomApi {

    private fun getService(): LiveService {
        return EVBaseNetworkClient.instance.getRetrofit(UrlHost.getHost(EVBaseNetworkClient.context))
                .create(LiveService::class.java)
    }

    @JvmStatic
    fun getTrtcSign(): Observable<TRTCSignEntity> {
        val param = HashMap<String, String>()
        // The TRTC sign is requested for the current session's user name, or an empty name if
        // there is none.
        param["name"] = UserSession.getUserName() ?: ""
        return getService().getTrtcUserSign(param)
    }

    @JvmStatic
    fun reportHeartbeat(vid: String, liveStatus: LiveStatus): Observable<Any> {
        val param = LiveHeartbeatsBody()
        param.vid = vid
        // Only the stat value of the LiveStatus is sent, as deviceStatus.
        param.deviceStatus = liveStatus.stat
        return getService().sendHeartbeat(param)
    }

    @JvmStatic
    fun prepareLive(liveTransform: Boolean): Observable<PrepareLiveEntity> {
        val param = PrepareLiveBody()
        param.isLiveTransform = liveTransform
        return getService().prepareLive(param)
    }

    @JvmStatic
    fun startLive(vid: String, title: String, livePermission: LivePermission, price: String?, activityId: String?, noticeId: String?,
                  sendMessage: Boolean, liveChange: Boolean): Observable<StartLiveEntity> {
        val param = HashMap<String, String>()
        param["vid"] = vid
        param["title"] = title
        // activityId and noticeId are added only when they are non-null; otherwise the keys are
        // left out, not sent empty.
        activityId?.let {
            param["activityId"] = activityId
        }
        noticeId?.let {
            param["noticeId"] = noticeId
        }
        // Booleans are sent as the strings "true" or "false".
        param["liveChange"] = liveChange.toString()
        param["permission"] = livePermission.type.toString()
        // A null price is sent as "0", not left out.
        param["price"] = price ?: "0"
        // Quality is fixed at NORMAL, and callers cannot choose it.
        param["quality"] = LiveQuality.NORMAL.type
        param["sendMessage"] = sendMessage.toString()
        return getService().startLive(param)
    }

    @JvmStatic
    fun stopLive(vid: String?): Observable<AnchorLiveStopEntity> {
        val param = HashMap<String, String>()
        param["vid"] = vid ?: ""
        return getService().stopLive(param)
    }

}

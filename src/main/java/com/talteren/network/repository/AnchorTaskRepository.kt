package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.api.AnchorTaskApi
import com.talteren.network.bean.AnchorTaskEntity
import com.talteren.network.bean.AnchorTaskItemEntity
import io.reactivex.m
import sdk.network.host.config.UrlHost

object AnchorTaskRepository:BaseRepository(){
    /**
     * The getter runs on every access, so the service is created against whatever base URL is
     * current at call time.
     */
    private val service: AnchorTaskApi
        get() = EVBaseNetworkClient.instance.retrofit(UrlHost.baseUrl(EVBaseNetworkClient.context))
            .create(AnchorTaskApi::class.java)
    @JvmStatic
    fun getTaskList(vid:String?): m<ArrayList<AnchorTaskItemEntity>> {
        // A missing session or vid goes out as an empty string, so both keys are always present.
        val request = HashMap<String, String>().apply {
            put("sessionid", UserSession.Session.sessionId ?: "")
            put("name", vid ?: "")
        }
        return service.getViewerTaskList(request)
    }
    @JvmStatic
    fun getTaskInfo(): m<AnchorTaskEntity> {
        val request = HashMap<String, String>().apply {
            put("sessionid", UserSession.Session.sessionId ?: "")
        }
        return service.getNewTaskList(request)
    }
}

/*
 * Builds the two anchor-task requests from the current session. It returns each Retrofit
 * Observable without subscribing and leaves threading to the caller.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.api.AnchorTaskApi
import com.talteren.network.bean.AnchorTaskEntity
import com.talteren.network.bean.AnchorTaskItemEntity
import io.reactivex.Observable
import sdk.network.host.config.UrlHost

object AnchorTaskRepository:BaseRepository(){
    /**
     * This is a getter, not a stored field, so each access resolves the host through
     * UrlHost.getHost again and creates a new AnchorTaskApi proxy.
     */
    private val service: AnchorTaskApi
        get() = EVBaseNetworkClient.instance.getRetrofit(UrlHost.getHost(EVBaseNetworkClient.context))
            .create(AnchorTaskApi::class.java)
    @JvmStatic
    fun getTaskList(vid:String?): Observable<ArrayList<AnchorTaskItemEntity>> {
        // The vid argument is sent under the key "name". A null session id or vid is sent as an
        // empty string, so vid null gives name="".
        val request = HashMap<String, String>().apply {
            put("sessionid", UserSession.sessionId ?: "")
            put("name", vid ?: "")
        }
        return service.getViewerTaskList(request)
    }
    @JvmStatic
    fun getTaskInfo(): Observable<AnchorTaskEntity> {
        val request = HashMap<String, String>().apply {
            put("sessionid", UserSession.sessionId ?: "")
        }
        return service.getNewTaskList(request)
    }
}

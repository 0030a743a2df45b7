/*
 * Sends report requests through a ReportApi built on UrlHost.getMainHost, not getHost. Each method
 * builds a plain String map holding the session id (empty when absent) and returns the service
 * Observable with no scheduler applied.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.api.ReportApi
import com.talteren.network.response.ReportReason
import sdk.network.host.config.UrlHost
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

object ReportRepository : BaseRepository() {

    /**
     * The main host is read again and a new service proxy is created on every call.
     */
    private fun getReportService(): ReportApi {
        return EVBaseNetworkClient.ContextProvider.run {
            instance.getRetrofit(UrlHost.getMainHost(context))
                .create(ReportApi::class.java)
        }
    }

    @JvmStatic
    fun getReportReasons(): Observable<BaseResponse<ReportReason>> {
        val params = hashMapOf<String, String>(
            "sessionid" to (UserSession.sessionId ?: "")
        )
        return getReportService().getReportReasons(params)
    }

    @JvmStatic
    fun reportVideo(id: String, description: String): Observable<Any> {
        // The video id goes under the "vid" key together with the report text.
        val params = hashMapOf<String, String>(
            "vid" to id,
            "sessionid" to (UserSession.sessionId ?: ""),
            "description" to description
        )
        return getReportService().reportVideo(params)
    }

    @JvmStatic
    fun submitFeedback(name: String, description: String): Observable<Any> {
        val params = hashMapOf<String, String>(
            "name" to name,
            "sessionid" to (UserSession.sessionId ?: ""),
            "description" to description
        )
        // Feedback is sent through the reportUser call with the given name and description.
        return getReportService().reportUser(params)
    }

}

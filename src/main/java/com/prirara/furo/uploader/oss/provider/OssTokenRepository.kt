/*
 * Builds the form fields for the storage token and upload-config endpoints and passes them to
 * OssService. Each method returns the service's Observable unchanged, so the caller decides when
 * to subscribe and how to handle errors.
 */
package com.prirara.furo.uploader.oss.provider

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.prirara.furo.uploader.net.enums.UploadType
import com.prirara.furo.uploader.ossapi.OssService
import com.prirara.furo.uploader.oss.bean.OssOption
import com.prirara.furo.uploader.oss.bean.StsToken
import sdk.network.host.config.UrlHost
import io.reactivex.Observable
import java.util.HashMap
import kotlin.jvm.JvmStatic

object OssTokenRepository {
    /**
     * This is a getter, not a stored value, so every access builds a new service from the client's
     * Retrofit for the host UrlHost returns at that moment.
     */
    private val ossService: OssService
        get() = EVBaseNetworkClient.instance.getRetrofit(
            UrlHost.getHost(EVBaseNetworkClient.context)
        ).create(
            OssService::class.java
        )

    @JvmStatic
    fun getUploadToken(uploadType: UploadType): Observable<StsToken> {
        val map = HashMap<String, String>()
        map["uploadType"] = uploadType.type
        return ossService.getUploadToken(map)
    }

    @JvmStatic
    fun getUploadConfig(
        uploadType: UploadType,
        mediaModule: String,
        fileSuffix: String,
        extraParams: Map<String, String>?
    ): Observable<OssOption> {
        val map = HashMap<String, String>()

        map["uploadType"] = uploadType.type
        map["fileSuffix"] = fileSuffix
        map["appModule"] = mediaModule
        // Extra params are copied after the fixed fields, so a key such as fileSuffix in
        // extraParams replaces the value set above.
        if (extraParams != null) {
            for ((k, v) in extraParams) {
                map[k] = v
            }
        }

        return ossService.getUploadConfig(map)
    }
}

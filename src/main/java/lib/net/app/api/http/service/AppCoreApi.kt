package lib.net.app.api.http.service

import com.lorvedor.module.immodule.bean.OpenRedEnvelopeInfo
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.EvNetworkApi
import com.talteren.network.repository.BaseRepository
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Private-chat red envelopes on the message host (the host of readpack/send): opening one by its
 * code answers its details and who has opened it.
 */
object AppCoreApi : BaseRepository() {

    @JvmSuppressWildcards
    interface Service {
        @FormUrlEncoded
        @POST("readpack/open")
        fun openRedPack(@FieldMap params: Map<String, Any>): Observable<BaseResponse<OpenRedEnvelopeInfo>>
    }

    private val service: Service
        get() = EvNetworkApi.tertiaryService.create(Service::class.java)

    /** Opens the envelope [code] for the signed-in user (the sender only reads it); [type] as the chat sends it. */
    @JvmStatic
    fun openRedPack(code: String?, type: String?): Observable<BaseResponse<OpenRedEnvelopeInfo>> =
        service.openRedPack(baseParams().apply {
            put("code", code ?: "")
            put("type", type ?: "")
        })
}
